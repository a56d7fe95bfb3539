/*
 * One doctor in the doctor list: ids, name, title, department and hospital names, and a photo URL,
 * all strings from the reply. The class has getters only, so every value comes from parsing, and a
 * key missing from the JSON leaves its getter returning null.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class AppointmentDocListDataDataBean {

    private String doctorId;
    private String doctorName;
    private String doctorIdNo;
    private String doctorTitleName;
    private String deptName;
    private String hospitalName;
    private String doctorPhotoUrl;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDoctorPhotoUrl() {
        return doctorPhotoUrl;
    }
}
