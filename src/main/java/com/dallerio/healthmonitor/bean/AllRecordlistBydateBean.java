/*
 * Reply of the AllRecordlistBydate request, wrapping an AllRecordlistBydateDataBean; only JSON
 * parsing fills its fields, since none has a setter.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class AllRecordlistBydateBean {

    private String flag;
    private String err;
    private AllRecordlistBydateDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public AllRecordlistBydateDataBean getData() {
        return data;
    }
}
