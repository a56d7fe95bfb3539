/*
 * Reply envelope around a DueSelftestCountDataBean; its fields come only from JSON parsing, since
 * none has a setter, and absent keys stay null.
 */
package com.dallerio.healthtool.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class DueSelftestCountBean {

    private String flag;
    private String err;
    private DueSelftestCountDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public DueSelftestCountDataBean getData() {
        return data;
    }
}
