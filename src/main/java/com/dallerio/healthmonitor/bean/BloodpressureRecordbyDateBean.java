/*
 * Reply of the blood pressure by date request, wrapping a BloodpressureRecordbyDateDataBean; its
 * fields have no setters, so only JSON parsing fills them.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class BloodpressureRecordbyDateBean {

    private String flag;
    private String err;
    private BloodpressureRecordbyDateDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public BloodpressureRecordbyDateDataBean getData() {
        return data;
    }
}
