/*
 * One hospital entry whose every attribute, including its time and its configured grade and type
 * names, is held as received text behind getters only.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class HomeHspListDataDataBean {

    private String id;
    private String itemName;
    private String appUrl;
    /**
     * The commConfig fields hold display names, not ids, and this class has no id counterpart for
     * them.
     */
    private String commConfigUnitgradeName;
    private String commConfigUnitypeName;
    private String commConfigHospitalTypeName;
    /**
     * registrationTime is plain text with no date format enforced.
     */
    private String registrationTime;
    private String address;
    /**
     * hspLogoUrl is kept exactly as given; nothing here joins it to a host.
     */
    private String hspLogoUrl;

    public String getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getCommConfigUnitgradeName() {
        return commConfigUnitgradeName;
    }

    public String getCommConfigUnitypeName() {
        return commConfigUnitypeName;
    }

    public String getCommConfigHospitalTypeName() {
        return commConfigHospitalTypeName;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getAddress() {
        return address;
    }

    public String getHspLogoUrl() {
        return hspLogoUrl;
    }
}
