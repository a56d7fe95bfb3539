/*
 * Carries one CommonConfigDict reply around a CommonConfigDictDataBean; without setters, its
 * fields are set only by JSON parsing, and missing keys stay null.
 */
package com.dallerio.diseaseinquiry.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class CommonConfigDictBean {

    private String flag;
    private String err;
    private CommonConfigDictDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public CommonConfigDictDataBean getData() {
        return data;
    }
}
