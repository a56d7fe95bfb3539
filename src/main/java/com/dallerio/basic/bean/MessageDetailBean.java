/*
 * Read-only reply for one message's detail; its DataBean gives an inner content URL and the
 * content text, each null when absent.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class MessageDetailBean {

    private String flag;
    private String err;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload object; it shares field names with other detail payloads but is a separate type.
     */
    public static class DataBean {

        private String innerContentUrl;
        private String content;

        public String getInnerContentUrl() {
            return innerContentUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
