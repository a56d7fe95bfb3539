/*
 * Read-only reply holder with a DocDetailBean payload of type DocDetailDataBean; lacking setters,
 * its fields get values only by reflection, and absent keys stay null.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class DocDetailBean {

    private String flag;
    private String err;
    private DocDetailDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public DocDetailDataBean getData() {
        return data;
    }
}
