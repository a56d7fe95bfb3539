/*
 * One service address made of three region levels, each an id and name pair, plus a street address
 * and a default flag. The six region fields have setters and can change after parsing, while id,
 * address and defaultFlag stay as received.
 */
package com.dallerio.basic.bean;

import java.io.Serializable;

/**
 * Data item of a server response; field names are the JSON keys. Serializable because it is passed in an Intent.
 */
public class MyServiceAddressBean implements Serializable {

    private String id;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String address;
    private String defaultFlag;

    public String getId() {
        return id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Setting a new province id leaves provinceName unchanged, so each id and its name must be set
     * together to stay in step.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Changing the city leaves areaId and areaName as they were, so an old district stays paired
     * with the new city unless the caller resets it.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }
}
