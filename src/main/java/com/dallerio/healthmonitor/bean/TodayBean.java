/*
 * Reply envelope around a TodayDataBean; since no setters exist, its fields come only from JSON
 * parsing.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class TodayBean {

    private String flag;
    private String err;
    private TodayDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public TodayDataBean getData() {
        return data;
    }
}
