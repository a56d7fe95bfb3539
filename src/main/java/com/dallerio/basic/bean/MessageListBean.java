/*
 * Read-only reply for a message list, with the page wrapped in a MessageListDataBean rather than
 * given as a bare list.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class MessageListBean {

    private String flag;
    private String err;
    private MessageListDataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public MessageListDataBean getData() {
        return data;
    }
}
