/*
 * One search hit holding only its name, which only JSON parsing sets.
 */
package com.dallerio.diseaseinquiry.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class CommonDiseaseFindDataListBean {

    private String itemName;

    public String getItemName() {
        return itemName;
    }
}
