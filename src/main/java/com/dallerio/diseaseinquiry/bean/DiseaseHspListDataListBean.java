/*
 * Carries one hospital row for EpidemicDiseaseHspListAdapter: id, logo path, name, address, grade
 * and type as id-name pairs, distance and coordinates. Every field is a String with a plain getter
 * and setter, so each value is null until it is set.
 */
package com.dallerio.diseaseinquiry.bean;

public class DiseaseHspListDataListBean {
    /**
     * This is a path fragment; the adapter puts Constant.ARE_APP_FILE in front of it before
     * loading.
     */
    private String hspLogoUrl;
    private String hspId;
    private String hspName;
    private String address;
    private String unitgradeId;
    /**
     * The adapter joins unitgradeName and unittypeName into one label, and shows 未评 only when both
     * are empty.
     */
    private String unitgradeName;
    private String unittypeId;
    private String unittypeName;
    /**
     * The distance is held as text; the adapter shows "-1", "0" and null as a blank label and
     * appends "km" to anything else.
     */
    private String distance;
    private String hspLongitude;
    private String hspLatitude;

    public String getHspLogoUrl() {
        return hspLogoUrl;
    }

    public void setHspLogoUrl(String hspLogoUrl) {
        this.hspLogoUrl = hspLogoUrl;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUnitgradeId() {
        return unitgradeId;
    }

    public void setUnitgradeId(String unitgradeId) {
        this.unitgradeId = unitgradeId;
    }

    public String getUnitgradeName() {
        return unitgradeName;
    }

    public void setUnitgradeName(String unitgradeName) {
        this.unitgradeName = unitgradeName;
    }

    public String getUnittypeId() {
        return unittypeId;
    }

    public void setUnittypeId(String unittypeId) {
        this.unittypeId = unittypeId;
    }

    public String getUnittypeName() {
        return unittypeName;
    }

    public void setUnittypeName(String unittypeName) {
        this.unittypeName = unittypeName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHspLongitude() {
        return hspLongitude;
    }

    public void setHspLongitude(String hspLongitude) {
        this.hspLongitude = hspLongitude;
    }

    public String getHspLatitude() {
        return hspLatitude;
    }

    public void setHspLatitude(String hspLatitude) {
        this.hspLatitude = hspLatitude;
    }
}
