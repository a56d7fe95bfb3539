/*
 * One hospital entry of the collection reply: its id, its item name, and the unit's grade name and
 * type name, all read-only strings.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class CollectionDatahospitalListBean {

    private String id;
    private String itemName;
    private String commConfigUnitGradeName;
    private String commConfigUnitypeName;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getCommConfigUnitGradeName() {
        return commConfigUnitGradeName;
    }

    public String getCommConfigUnitypeName() {
        return commConfigUnitypeName;
    }
}
