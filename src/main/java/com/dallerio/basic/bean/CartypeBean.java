/*
 * Read-only wrapper of the car-type reply. Unlike the envelopes whose payload is a single object,
 * its data is a list of CartypeDataBean entries.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class CartypeBean {

    private String flag;
    private String err;
    private List<CartypeDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<CartypeDataBean> getData() {
        return data;
    }
}
