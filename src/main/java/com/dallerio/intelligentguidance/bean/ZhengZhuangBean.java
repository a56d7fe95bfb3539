/*
 * Reply envelope whose data array is read straight into a list of ZhengZhuangDataBean. Parsing
 * uses the no-argument constructor, so pinyin and headerWord stay null in every parsed item.
 */
package com.dallerio.intelligentguidance.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class ZhengZhuangBean {

    private String flag;
    private String err;
    private List<ZhengZhuangDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<ZhengZhuangDataBean> getData() {
        return data;
    }
}
