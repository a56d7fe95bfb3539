/*
 * Read-only reply listing family members as a LinkedList of MyFamilyDataBean; getData() returns
 * that list itself, so removing items through it changes this object.
 */
package com.dallerio.basic.bean;

import java.util.LinkedList;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class MyFamilyBean {

    private String flag;
    private String err;
    private LinkedList<MyFamilyDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public LinkedList<MyFamilyDataBean> getData() {
        return data;
    }
}
