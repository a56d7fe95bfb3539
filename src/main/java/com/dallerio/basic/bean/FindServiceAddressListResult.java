/*
 * Read-only reply whose payload is a list of MyServiceAddressBean; getData() returns the stored
 * list itself, so changes made through it alter this object.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class FindServiceAddressListResult {

    private String flag;
    private String err;
    private List<MyServiceAddressBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<MyServiceAddressBean> getData() {
        return data;
    }
}
