/*
 * Holds one menu entry as plain fields with a getter and setter each; every field is a String
 * except gengduoimg, an Integer. Field declarations are spread between accessors, which has no
 * effect in Java. Nothing is validated or converted, so every field is null until set and each
 * getter returns exactly what was stored.
 */
package com.dallerio.basic.bean;

public class HomeMenuDataBean {

    /**
     * paramFlag, secondLevelFlag and defaultFlag are all strings, so their meaning depends on the
     * values callers compare them against.
     */
    private String paramFlag;

    public String getParamFlag() {
        return paramFlag;
    }

    public void setParamFlag(String paramFlag) {
        this.paramFlag = paramFlag;
    }

    public String getSecondLevelFlag() {
        return secondLevelFlag;
    }

    public void setSecondLevelFlag(String secondLevelFlag) {
        this.secondLevelFlag = secondLevelFlag;
    }

    private String secondLevelFlag;
    private String type;
    private String defaultFlag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * gengduoimg is an Integer, so it can be null; unboxing it to int while unset throws
     * NullPointerException.
     */
    private Integer gengduoimg;
    private String id;
    /**
     * menuUrl is stored as given; no URL check or prefix is applied here.
     */
    private String menuUrl;
    private String advertising;

    public String getAdvertising() {
        return advertising;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
    }

    public String getTenantBaseinfoId() {
        return tenantBaseinfoId;
    }

    public void setTenantBaseinfoId(String tenantBaseinfoId) {
        this.tenantBaseinfoId = tenantBaseinfoId;
    }

    private String tenantBaseinfoId;
    private String phoneMenuDes;
    private String phoneMenuLogoUrl;
    private String phoneMenuName;
    /**
     * phoneConfigMenuId is a separate field from id; neither setter touches the other.
     */
    private String phoneConfigMenuId;
    /**
     * phoneMenuCategory and type are independent strings; this class does not relate them.
     */
    private String phoneMenuCategory;

    public String getPhoneConfigMenuId() {
        return phoneConfigMenuId;
    }

    public void setPhoneConfigMenuId(String phoneConfigMenuId) {
        this.phoneConfigMenuId = phoneConfigMenuId;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public Integer getGengduoimg() {
        return gengduoimg;
    }

    public void setGengduoimg(Integer gengduoimg) {
        this.gengduoimg = gengduoimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getPhoneMenuName() {
        return phoneMenuName;
    }

    public void setPhoneMenuName(String phoneMenuName) {
        this.phoneMenuName = phoneMenuName;
    }

    public String getPhoneMenuDes() {
        return phoneMenuDes;
    }

    public void setPhoneMenuDes(String phoneMenuDes) {
        this.phoneMenuDes = phoneMenuDes;
    }

    public String getPhoneMenuLogoUrl() {
        return phoneMenuLogoUrl;
    }

    public void setPhoneMenuLogoUrl(String phoneMenuLogoUrl) {
        this.phoneMenuLogoUrl = phoneMenuLogoUrl;
    }

    public String getPhoneMenuCategory() {
        return phoneMenuCategory;
    }

    public void setPhoneMenuCategory(String phoneMenuCategory) {
        this.phoneMenuCategory = phoneMenuCategory;
    }
}
