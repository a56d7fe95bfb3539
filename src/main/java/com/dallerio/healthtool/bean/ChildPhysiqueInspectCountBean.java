/*
 * Reply envelope around a ChildPhysiqueInspectCountDataBean; it has no setters, so its three
 * fields are set only when the JSON is parsed.
 */
package com.dallerio.healthtool.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class ChildPhysiqueInspectCountBean {

    private String flag;
    private String err;
    private ChildPhysiqueInspectCountDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public ChildPhysiqueInspectCountDataBean getData() {
        return data;
    }
}
