/*
 * One measured item from the AllRecordlistBydate reply. All fields are strings and read-only,
 * except createDatezijian: it is the only field with a setter, so client code can fill or replace
 * it after parsing.
 */
package com.dallerio.healthmonitor.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class AllRecordlistBydateDatadatalistRecordlistBean {

    private String itemName;
    private String itemValue;
    private String itemUnit;
    private String standardFlag;
    private String createDate;
    private String referenceValue;
    private String source;
    /**
     * Stays null after parsing unless the JSON has a key with exactly this name; the setter is the
     * only other way to set it.
     */
    private String createDatezijian;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getStandardFlag() {
        return standardFlag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public String getSource() {
        return source;
    }

    public String getCreateDatezijian() {
        return createDatezijian;
    }

    public void setCreateDatezijian(String createDatezijian) {
        this.createDatezijian = createDatezijian;
    }
}
