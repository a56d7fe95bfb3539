/*
 * Reply envelope whose data array is read directly into a list of SymptomDeptDataBean rather than
 * a nested object; its fields have no setters.
 */
package com.dallerio.intelligentguidance.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class SymptomDeptBean {

    private String flag;
    private String err;
    private List<SymptomDeptDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<SymptomDeptDataBean> getData() {
        return data;
    }
}
