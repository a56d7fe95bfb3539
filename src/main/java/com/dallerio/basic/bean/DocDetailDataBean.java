/*
 * Holds the detail record for one doctor as string fields with a getter and setter each. Both ids
 * and names are kept for the hospital and department, and the doctor's title is stored as both a
 * code and a name. No accessor validates, trims or converts, so every field is null until set and
 * each getter returns exactly what was stored.
 */
package com.dallerio.basic.bean;

public class DocDetailDataBean {

    private String doctorId;
    /**
     * The hospital id and name are separate fields set independently; nothing here keeps them
     * consistent.
     */
    private String regionHospitalListId;
    private String regionHospitalListName;

    /**
     * Some fields are declared after their accessors; in Java the order of field and method
     * declarations within a class has no effect on access.
     */
    public String getRegionCollectionId() {
        return regionCollectionId;
    }

    public void setRegionCollectionId(String regionCollectionId) {
        this.regionCollectionId = regionCollectionId;
    }

    private String regionCollectionId;

    /**
     * The score is kept as a String, so callers that need a number must parse it and handle null
     * or non-numeric text themselves.
     */
    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    private String reviewScore;
    private String regionDepartmentListId;
    private String regionDepartmentListName;
    private String doctorName;
    /**
     * Title code and title name are independent strings; setting one does not update the other.
     */
    private String doctorTitleCode;
    private String doctorTitleName;
    private String doctorPhone;
    private String doctorIdNo;
    private String doctorBeGood;
    private String doctorIntroduction;
    /**
     * Both flags are strings rather than booleans, so their meaning depends on the values callers
     * compare them against.
     */
    private String onlineFlag;
    private String certificationFlag;
    /**
     * Stored with no prefix; SearchDoclistAdapter prepends Constant.ARE_APP_FILE to the photo path
     * of the bean it displays.
     */
    private String doctorPhotoUrl;
    /**
     * doctorCode is a separate field from doctorId; this class defines no link between them.
     */
    private String doctorCode;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getRegionHospitalListId() {
        return regionHospitalListId;
    }

    public void setRegionHospitalListId(String regionHospitalListId) {
        this.regionHospitalListId = regionHospitalListId;
    }

    public String getRegionHospitalListName() {
        return regionHospitalListName;
    }

    public void setRegionHospitalListName(String regionHospitalListName) {
        this.regionHospitalListName = regionHospitalListName;
    }

    public String getRegionDepartmentListId() {
        return regionDepartmentListId;
    }

    public void setRegionDepartmentListId(String regionDepartmentListId) {
        this.regionDepartmentListId = regionDepartmentListId;
    }

    public String getRegionDepartmentListName() {
        return regionDepartmentListName;
    }

    public void setRegionDepartmentListName(String regionDepartmentListName) {
        this.regionDepartmentListName = regionDepartmentListName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorTitleCode() {
        return doctorTitleCode;
    }

    public void setDoctorTitleCode(String doctorTitleCode) {
        this.doctorTitleCode = doctorTitleCode;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public void setDoctorIdNo(String doctorIdNo) {
        this.doctorIdNo = doctorIdNo;
    }

    public String getDoctorBeGood() {
        return doctorBeGood;
    }

    public void setDoctorBeGood(String doctorBeGood) {
        this.doctorBeGood = doctorBeGood;
    }

    public String getDoctorIntroduction() {
        return doctorIntroduction;
    }

    public void setDoctorIntroduction(String doctorIntroduction) {
        this.doctorIntroduction = doctorIntroduction;
    }

    public String getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(String onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public String getDoctorPhotoUrl() {
        return doctorPhotoUrl;
    }

    public void setDoctorPhotoUrl(String doctorPhotoUrl) {
        this.doctorPhotoUrl = doctorPhotoUrl;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getCertificationFlag() {
        return certificationFlag;
    }

    public void setCertificationFlag(String certificationFlag) {
        this.certificationFlag = certificationFlag;
    }
}
