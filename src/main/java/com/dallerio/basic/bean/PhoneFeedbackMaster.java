/*
 * Serializable holder of one feedback type string, read-only and null when not provided.
 */
package com.dallerio.basic.bean;

import java.io.Serializable;

/**
 * 意见反馈类型
 */
public class PhoneFeedbackMaster implements Serializable {

    private String phoneFeedbackType;

    public String getPhoneFeedbackType() {
        return phoneFeedbackType;
    }
}
