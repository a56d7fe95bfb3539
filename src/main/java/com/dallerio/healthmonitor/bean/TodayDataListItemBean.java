/*
 * One value with its standard flag, both strings; only itemValue has a setter, so client code may
 * replace the parsed value.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class TodayDataListItemBean {

    private String itemValue;
    private String standardFlag;

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getStandardFlag() {
        return standardFlag;
    }
}
