/*
 * One family member with identity, phone, health card details and two flags. Only getters exist,
 * so an instance keeps the values it was parsed with, also after travelling through an Intent.
 */
package com.dallerio.basic.bean;

import java.io.Serializable;

/**
 * Data item of a server response; field names are the JSON keys. Serializable because it is passed in an Intent.
 */
public class MyFamilyDataBean implements Serializable {

    private String id;
    private String name;
    private String idNo;
    private String mobilePhone;
    /**
     * defaultFlag and selfFlag are raw strings; this class gives their values no meaning.
     */
    private String defaultFlag;
    /**
     * The card type comes as an id and a display name, stored separately with no check that they
     * match.
     */
    private String healthCardTypeId;
    private String healthCardTypeName;
    private String healthCardNumber;
    private String selfFlag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public String getHealthCardTypeId() {
        return healthCardTypeId;
    }

    public String getHealthCardTypeName() {
        return healthCardTypeName;
    }

    public String getHealthCardNumber() {
        return healthCardNumber;
    }

    public String getSelfFlag() {
        return selfFlag;
    }
}
