/*
 * Read-only reply for a news detail; its DataBean carries a content URL and inline content text as
 * independent fields.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class FindNewsDetailBean {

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
     * Payload object; each field is null when the reply omits its key, and neither is derived from
     * the other.
     */
    public static class DataBean {

        private String contentUrl;
        private String content;

        public String getContentUrl() {
            return contentUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
