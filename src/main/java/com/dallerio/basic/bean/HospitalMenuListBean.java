/*
 * Describes one menu entry of the kind HspDetailDataBean collects in its hospitalMenuList: display
 * name, description, logo and link URLs, the owning hospitalId and a config id. Every field, flags
 * included, is a String with a plain getter and setter, so no value is checked or converted here.
 */
package com.dallerio.basic.bean;

public class HospitalMenuListBean {

	private String id;
	private String phoneMenuName; //app功能模块名称
	private String phoneMenuDes; //app功能模块说明
	private String hospitalId;   //医院id
	private String phoneMenuLogoUrl; //app模块图标链接地址
	private String phoneConfigMenuId; //模块配置id
	/**
	 * type and advertising are plain strings with no default; an entry built only through the
	 * no-argument constructor leaves both null.
	 */
	private String type;  //模块位置所属标识
	private String menuUrl; //模块链接地址
	/**
	 * paramFlag and secondLevelFlag are strings rather than booleans; their accepted values are
	 * not fixed in this class, so writers and readers must agree on them and treat null as unset.
	 */
	private String paramFlag; //标识是否需要参数
	private String secondLevelFlag; //标识是否有二级模块
	private String advertising; //广告位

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

	public String getPhoneConfigMenuId() {
		return phoneConfigMenuId;
	}

	public void setPhoneConfigMenuId(String phoneConfigMenuId) {
		this.phoneConfigMenuId = phoneConfigMenuId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
