/*
 * One doctor search hit holding identity, title, department and hospital names, all plain strings
 * that can only be set by reflection.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class HomeSearchDataDataDocBean {

    private String id;
    private String doctorName;
    /**
     * doctorIdNo is a separate key from id, and the two are not linked in this class.
     */
    private String doctorIdNo;
    private String titleName;
    private String departmentName;
    private String hospitalName;

    public String getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
