/*
 * Read-only wrapper of the department reply. The flag decides whether err or data is the part to
 * read.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class AppointmentDeptBean {

    private String flag;
    private String err;
    private AppointmentDeptDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public AppointmentDeptDataBean getData() {
        return data;
    }
}
