/*
 * Holds one doctor entry as plain string fields with a getter and setter each; nothing is
 * validated or formatted, and every field is null until set.
 */
package com.dallerio.basic.bean;

public class CollectionDatadoctorListBean {

    private String doctorId;

    /**
     * Hospital and department are stored by display name only; this bean has no id fields for
     * them, unlike DocDetailDataBean, which carries regionHospitalListId and
     * regionDepartmentListId.
     */
    private String regionHospitalListName;

    private String regionDepartmentListName;

    private String doctorName;

    private String doctorTitleName;

    private String doctorIdNo;

    /**
     * Stored as given; SearchDoclistAdapter shows a photo path on another bean being prefixed with
     * Constant.ARE_APP_FILE before loading.
     */
    private String doctorPhotoUrl;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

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
}
