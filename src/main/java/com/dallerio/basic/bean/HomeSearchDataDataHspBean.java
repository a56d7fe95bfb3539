/*
 * One hospital search hit: an id, a name and an app link URL, each read-only and null when the
 * reply omits it.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class HomeSearchDataDataHspBean {

    private String id;
    private String hospitalName;
    private String appUrl;

    public String getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
