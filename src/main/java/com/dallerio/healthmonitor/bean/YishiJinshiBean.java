/*
 * Reply envelope whose payload, the nested DataBean, holds just two strings, diseaseYi and
 * diseaseJi. Nothing here has a setter, so JSON parsing supplies every value, and absent keys stay
 * null.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class YishiJinshiBean {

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

        private String diseaseYi;
        private String diseaseJi;

        public String getDiseaseYi() {
            return diseaseYi;
        }

        public String getDiseaseJi() {
            return diseaseJi;
        }
    }
}
