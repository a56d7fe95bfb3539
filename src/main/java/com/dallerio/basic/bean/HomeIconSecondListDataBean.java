/*
 * Holds one menu entry as seven string fields with plain accessors; values are stored and returned
 * unchanged and are null until set.
 */
package com.dallerio.basic.bean;

public class HomeIconSecondListDataBean {

    /**
     * paramFlag and advertising are strings, not booleans; their meaning depends on the values
     * callers compare them against.
     */
    private String paramFlag;
    private String advertising;
    /**
     * All seven fields also appear with the same names in HomeMenuDataBean, which adds more;
     * neither class converts to the other.
     */
    private String id;
    private String menuUrl;
    private String phoneMenuName;
    private String phoneMenuDes;
    private String phoneMenuLogoUrl;


    public String getParamFlag() {
        return paramFlag;
    }

    public void setParamFlag(String paramFlag) {
        this.paramFlag = paramFlag;
    }

    public String getAdvertising() {
        return advertising;
    }

    public void setAdvertising(String advertising) {
        this.advertising = advertising;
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
}
