/*
 * Reply of the AllRecordbyType request, wrapping an AllRecordbyTypeDataBean; its fields have no
 * setters and are filled only by JSON parsing.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class AllRecordbyTypeBean {

    private String flag;
    private String err;
    private AllRecordbyTypeDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public AllRecordbyTypeDataBean getData() {
        return data;
    }
}
