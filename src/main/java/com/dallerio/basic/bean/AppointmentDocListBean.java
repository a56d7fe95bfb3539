/*
 * Read-only wrapper of the doctor-list reply. data carries the list payload, and err carries the
 * message to show when the flag reports an error.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class AppointmentDocListBean {

    private String flag;
    private String err;
    private AppointmentDocListDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public AppointmentDocListDataBean getData() {
        return data;
    }
}
