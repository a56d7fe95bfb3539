/*
 * Read-only code and name pair from the rank list; only JSON parsing sets the fields.
 */
package com.dallerio.diseaseinquiry.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class CommonConfigDictDataRanklistBean {

    private String itemCode;
    private String itemName;

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }
}
