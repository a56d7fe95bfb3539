/*
 * Read-only reply for menu entries with a list of HomeMenuDataBean; code iterating getData() must
 * check it for null first.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class HomeMenuBean {

    private String flag;
    private String err;
    private List<HomeMenuDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<HomeMenuDataBean> getData() {
        return data;
    }
}
