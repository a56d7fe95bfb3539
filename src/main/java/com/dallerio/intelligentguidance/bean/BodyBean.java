/*
 * Reply envelope whose data is a JSON array read straight into a list of BodyListBean, with no
 * nested data object in between.
 */
package com.dallerio.intelligentguidance.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class BodyBean {

    private String flag;
    private String err;
    private List<BodyListBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<BodyListBean> getData() {
        return data;
    }
}
