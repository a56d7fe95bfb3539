/*
 * One id and name pair from the BodyBean list; both are strings set only by JSON parsing.
 */
package com.dallerio.intelligentguidance.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class BodyListBean {

    private String id;
    private String itemName;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }
}
