/*
 * Reply envelope around a WaisttoHipRatioAnalysisDataBean; its read-only fields are filled only by
 * JSON parsing and stay null for absent keys.
 */
package com.dallerio.healthtool.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class WaisttoHipRatioAnalysisBean {

    private String flag;
    private String err;
    private WaisttoHipRatioAnalysisDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public WaisttoHipRatioAnalysisDataBean getData() {
        return data;
    }
}
