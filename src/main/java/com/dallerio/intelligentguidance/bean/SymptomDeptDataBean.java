/*
 * One department entry of the SymptomDept reply, pairing a hospital id and name with a department
 * id, name and description. All are read-only strings from JSON parsing, and ids are kept as
 * strings, not numbers.
 */
package com.dallerio.intelligentguidance.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class SymptomDeptDataBean {

    private String hospitalId;
    private String hospitalName;
    private String departmentId;
    private String departmentName;
    private String departmentDesc;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentDesc() {
        return departmentDesc;
    }
}
