/*
 * Read-only reply for a phone-binding lookup whose DataBean pairs a bindingFlag with a nickName,
 * both raw strings.
 */
package com.dallerio.basic.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class FindPhoneisBindingBean {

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

    public static class DataBean {

        /**
         * bindingFlag stays raw text; this class defines no meaning for its values.
         */
        private String bindingFlag;
        private String nickName;

        public String getBindingFlag() {
            return bindingFlag;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
