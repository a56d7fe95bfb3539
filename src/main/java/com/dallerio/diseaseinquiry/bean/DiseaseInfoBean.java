/*
 * Reply wrapping a DiseaseInfoDataBean; its fields are set only during JSON parsing, since none
 * has a setter.
 */
package com.dallerio.diseaseinquiry.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class DiseaseInfoBean {

    private String flag;
    private String err;
    private DiseaseInfoDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public DiseaseInfoDataBean getData() {
        return data;
    }
}
