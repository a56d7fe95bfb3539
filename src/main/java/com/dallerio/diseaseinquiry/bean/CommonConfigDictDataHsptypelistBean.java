/*
 * One code-and-name entry. Unlike the rank and grade entries, all three fields have setters, and
 * isselect is a String rather than a boolean, so client code can build or re-mark entries after
 * parsing.
 */
package com.dallerio.diseaseinquiry.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class CommonConfigDictDataHsptypelistBean {

    private String itemCode;
    private String itemName;
    private String isselect;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }
}
