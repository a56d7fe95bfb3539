/*
 * Models one user account with login, identity, contact and photo fields plus health-card, height
 * and sex-code fields, extending BaseRe and adding twelve String fields with direct getters and
 * setters. No field is validated, normalised or defaulted, so each holds exactly what was last
 * set, or null.
 */
package com.dallerio.basic.bean;

public class UserInfo extends BaseRe {

	/**
	 * loginId and id are separate fields with no link enforced between them; setting one never
	 * updates the other.
	 */
	private String loginId;
	/**
	 * healthHeight is text, so any unit handling or numeric parsing is the reader's job; "170" and
	 * "1.70" are both accepted.
	 */
	private String healthHeight;
	private String healthSexCode;
	private String healthCardNumber;
	/**
	 * healthCardTypeId and healthCardTypeName are written by separate setters, so changing the id
	 * alone leaves the old name in place.
	 */
	private String healthCardTypeId;
	private String healthCardTypeName;
	private String userIdNo;
	private String mobileTel;
	private String photoUrl;
	private String userName;
	private String userPassword;
	private String id;

	public String getHealthHeight() {
		return healthHeight;
	}

	public void setHealthHeight(String healthHeight) {
		this.healthHeight = healthHeight;
	}

	public String getHealthSexCode() {
		return healthSexCode;
	}

	public void setHealthSexCode(String healthSexCode) {
		this.healthSexCode = healthSexCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getUserIdNo() {
		return userIdNo;
	}

	public void setUserIdNo(String userIdNo) {
		this.userIdNo = userIdNo;
	}

	public String getHealthCardTypeName() {
		return healthCardTypeName;
	}

	public void setHealthCardTypeName(String healthCardTypeName) {
		this.healthCardTypeName = healthCardTypeName;
	}

	public String getHealthCardTypeId() {
		return healthCardTypeId;
	}

	public void setHealthCardTypeId(String healthCardTypeId) {
		this.healthCardTypeId = healthCardTypeId;
	}

	public String getHealthCardNumber() {
		return healthCardNumber;
	}

	public void setHealthCardNumber(String healthCardNumber) {
		this.healthCardNumber = healthCardNumber;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}
}
