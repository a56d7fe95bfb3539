/*
 * Upload reply with a list payload of UpImgLoadDataBean; getData() is null when the reply has no
 * data key.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Reply of common/uploadFiles; field names are the JSON keys.
 */
public class UpImgLoadBean {

    private String flag;
    private String err;
    private List<UpImgLoadDataBean> data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public List<UpImgLoadDataBean> getData() {
        return data;
    }
}
