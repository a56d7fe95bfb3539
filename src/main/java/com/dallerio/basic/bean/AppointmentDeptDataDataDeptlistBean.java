/*
 * One department entry with its id, name and description, all read-only strings taken from the
 * department list of a reply.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class AppointmentDeptDataDataDeptlistBean {

    private String id;
    private String departmentName;
    private String departmentDesc;

    public String getId() {
        return id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentDesc() {
        return departmentDesc;
    }
}
