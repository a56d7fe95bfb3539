/*
 * Holds one review entry: the doctor's details together with the review's id, time, score, content
 * and anonymous flag, all as string fields with plain accessors that store and return values
 * unchanged.
 */
package com.dallerio.basic.bean;

public class DocEvaluateListDataListBean {

    private String doctorId;
    /**
     * anonymousFlag is a string, not a boolean, so its meaning rests on the values callers compare
     * it against.
     */
    private String anonymousFlag;
    /**
     * reviewTime is kept as text; no date parsing or formatting happens here.
     */
    private String reviewTime;
    private String doctorIdNo;
    private String doctorName;
    private String doctorPhotoUrl;
    /**
     * doctorReviewId and doctorId are separate fields; neither is derived from the other.
     */
    private String doctorReviewId;
    private String doctorTitleName;
    private String regionDepartmentListName;
    private String regionHospitalListName;
    /**
     * reviewContent is stored as given, with no length limit or trimming.
     */
    private String reviewContent;
    /**
     * The score is a String, like reviewScore in DocDetailDataBean; callers that need a number
     * must parse it and handle null.
     */
    private String reviewScore;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }



    /**
     * Hospital and department come by display name only; this bean has no id fields for them.
     */
    public String getRegionHospitalListName() {
        return regionHospitalListName;
    }

    public void setRegionHospitalListName(String regionHospitalListName) {
        this.regionHospitalListName = regionHospitalListName;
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

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public void setDoctorTitleName(String doctorTitleName) {
        this.doctorTitleName = doctorTitleName;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public void setDoctorIdNo(String doctorIdNo) {
        this.doctorIdNo = doctorIdNo;
    }

    public String getDoctorPhotoUrl() {
        return doctorPhotoUrl;
    }

    public void setDoctorPhotoUrl(String doctorPhotoUrl) {
        this.doctorPhotoUrl = doctorPhotoUrl;
    }

    public String getDoctorReviewId() {
        return doctorReviewId;
    }

    public void setDoctorReviewId(String doctorReviewId) {
        this.doctorReviewId = doctorReviewId;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getAnonymousFlag() {
        return anonymousFlag;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }
}
