/*
 * Holds the detail view of one record: identity (id, itemCode, itemName), address and phones,
 * coordinates and city, several classification id/name pairs, image URLs and a list of
 * HospitalMenuListBean entries. Every scalar field is a String, so numbers such as coordinates,
 * reviewScore and registrationTime are neither parsed nor range-checked here. Accessors read and
 * write fields directly with no defaults, so anything never set reads as null. The menu list is
 * passed by reference in both directions, not copied.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class HspDetailDataBean {

	private String id;
	/**
	 * itemCode and itemName form a code/name pair alongside id; nothing here enforces uniqueness
	 * or ties either one to id.
	 */
	private String itemCode;
	private String itemName;
	private String address;
	/**
	 * Phone numbers are kept as free text, so formatting characters or several numbers in one
	 * value are stored unchanged.
	 */
	private String consultingPhone;
	private String emergencyPhone;
	private String comments;
	private String inputCode;
	private String webSiteName;
	/**
	 * Each Id/Name pair below (regionMedicalManager, locationCity and the three commConfig pairs)
	 * goes through separate setters; updating only the id leaves a stale name behind.
	 */
	private String regionMedicalManagerId;
	private String regionMedicalManagerName;
	private String regionCollectionId;
	/**
	 * reviewScore is a String; parse it before comparing or sorting, since string order puts "10"
	 * before "9".
	 */
	private String reviewScore;
	/**
	 * Stored exactly as passed to setHospitalMenuList, so it may be null or empty and may hold
	 * duplicate entries.
	 */
	private List<HospitalMenuListBean> hospitalMenuList;

	private String hspIntroduce;
	/**
	 * Longitude and latitude are strings; parse both before any distance math, and expect null
	 * when a setter was never called.
	 */
	private String hspLongitude;
	private String hspLatitude;
	private String locationCityId;
	private String locationCityName;
	/**
	 * appUrl sits apart from the menu entries' own menuUrl values; this class does not link them.
	 */
	private String appUrl;
	private String trafficRoutes;
	private String commConfigUnitypeId;
	private String commConfigUnitypeName;
	private String commConfigUnitGradeId;
	private String commConfigUnitGradeName;
	private String commConfigHospitalTypeId;
	private String commConfigHospitalTypeName;
	/**
	 * hspLogoUrl and hspIntroducePhotoUrl are stored as given; no URL form is checked.
	 */
	private String hspLogoUrl;
	private String hspIntroducePhotoUrl; //医院介绍图片路径
	/**
	 * registrationTime is text with no enforced date format, so the parsing rules live with
	 * whoever reads it.
	 */
	private String registrationTime;


	public String getRegionCollectionId() {
		return regionCollectionId;
	}

	public void setRegionCollectionId(String regionCollectionId) {
		this.regionCollectionId = regionCollectionId;
	}

	/**
	 * Returns the stored list itself, not a copy; adding or removing entries through it changes
	 * this bean's contents.
	 */
	public List<HospitalMenuListBean> getHospitalMenuList() {
		return hospitalMenuList;
	}

	/**
	 * Keeps the caller's list instance, so later changes the caller makes to that list show
	 * through getHospitalMenuList.
	 */
	public void setHospitalMenuList(
			List<HospitalMenuListBean> hospitalMenuList) {
		this.hospitalMenuList = hospitalMenuList;
	}

	public String getReviewScore() {
		return reviewScore;
	}

	public void setReviewScore(String reviewScore) {
		this.reviewScore = reviewScore;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getConsultingPhone() {
		return consultingPhone;
	}

	public void setConsultingPhone(String consultingPhone) {
		this.consultingPhone = consultingPhone;
	}


	public String getEmergencyPhone() {
		return emergencyPhone;
	}

	public void setEmergencyPhone(String emergencyPhone) {
		this.emergencyPhone = emergencyPhone;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getInputCode() {
		return inputCode;
	}

	public void setInputCode(String inputCode) {
		this.inputCode = inputCode;
	}

	public String getWebSiteName() {
		return webSiteName;
	}

	public void setWebSiteName(String webSiteName) {
		this.webSiteName = webSiteName;
	}

	public String getRegionMedicalManagerId() {
		return regionMedicalManagerId;
	}

	public void setRegionMedicalManagerId(String regionMedicalManagerId) {
		this.regionMedicalManagerId = regionMedicalManagerId;
	}

	public String getRegionMedicalManagerName() {
		return regionMedicalManagerName;
	}

	public void setRegionMedicalManagerName(String regionMedicalManagerName) {
		this.regionMedicalManagerName = regionMedicalManagerName;
	}

	public String getHspIntroduce() {
		return hspIntroduce;
	}

	public void setHspIntroduce(String hspIntroduce) {
		this.hspIntroduce = hspIntroduce;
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

	public String getLocationCityId() {
		return locationCityId;
	}

	public void setLocationCityId(String locationCityId) {
		this.locationCityId = locationCityId;
	}

	public String getLocationCityName() {
		return locationCityName;
	}

	public void setLocationCityName(String locationCityName) {
		this.locationCityName = locationCityName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getTrafficRoutes() {
		return trafficRoutes;
	}

	public void setTrafficRoutes(String trafficRoutes) {
		this.trafficRoutes = trafficRoutes;
	}

	public String getCommConfigUnitypeId() {
		return commConfigUnitypeId;
	}

	public void setCommConfigUnitypeId(String commConfigUnitypeId) {
		this.commConfigUnitypeId = commConfigUnitypeId;
	}

	public String getCommConfigUnitypeName() {
		return commConfigUnitypeName;
	}

	public void setCommConfigUnitypeName(String commConfigUnitypeName) {
		this.commConfigUnitypeName = commConfigUnitypeName;
	}

	public String getCommConfigUnitGradeId() {
		return commConfigUnitGradeId;
	}

	public void setCommConfigUnitGradeId(String commConfigUnitGradeId) {
		this.commConfigUnitGradeId = commConfigUnitGradeId;
	}

	public String getCommConfigUnitGradeName() {
		return commConfigUnitGradeName;
	}

	public void setCommConfigUnitGradeName(String commConfigUnitGradeName) {
		this.commConfigUnitGradeName = commConfigUnitGradeName;
	}

	public String getCommConfigHospitalTypeId() {
		return commConfigHospitalTypeId;
	}

	public void setCommConfigHospitalTypeId(String commConfigHospitalTypeId) {
		this.commConfigHospitalTypeId = commConfigHospitalTypeId;
	}

	public String getCommConfigHospitalTypeName() {
		return commConfigHospitalTypeName;
	}

	public void setCommConfigHospitalTypeName(String commConfigHospitalTypeName) {
		this.commConfigHospitalTypeName = commConfigHospitalTypeName;
	}

	public String getHspLogoUrl() {
		return hspLogoUrl;
	}

	public void setHspLogoUrl(String hspLogoUrl) {
		this.hspLogoUrl = hspLogoUrl;
	}



	public String getHspIntroducePhotoUrl() {
		return hspIntroducePhotoUrl;
	}

	public void setHspIntroducePhotoUrl(String hspIntroducePhotoUrl) {
		this.hspIntroducePhotoUrl = hspIntroducePhotoUrl;
	}

	public String getRegistrationTime() {
		return registrationTime;
	}

	public void setRegistrationTime(String registrationTime) {
		this.registrationTime = registrationTime;
	}
}
