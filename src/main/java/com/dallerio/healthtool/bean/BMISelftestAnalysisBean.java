/*
 * Reply envelope around a BMISelftestAnalysisDataBean; without setters, its fields are filled only
 * by JSON parsing, and missing keys stay null.
 */
package com.dallerio.healthtool.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class BMISelftestAnalysisBean {

    private String flag;
    private String err;
    private BMISelftestAnalysisDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public BMISelftestAnalysisDataBean getData() {
        return data;
    }
}
