/*
 * Holds one department group: its code, name and list of AppointmentDeptDataDataDeptlistBean
 * entries, plus a selection flag.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class AppointmentDeptDataDataBean {

    /**
     * Initialised to false, unlike the other fields, which stay null until set.
     */
    private boolean isselect = false;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    private String bigDepartmentCode;
    private String bigDepartmentName;

    /**
     * Null until setDeptList is called; the getter returns the stored list itself, so changes made
     * through it are seen here.
     */
    private List<AppointmentDeptDataDataDeptlistBean> deptList;

    public String getBigDepartmentCode() {
        return bigDepartmentCode;
    }

    public void setBigDepartmentCode(String bigDepartmentCode) {
        this.bigDepartmentCode = bigDepartmentCode;
    }

    public String getBigDepartmentName() {
        return bigDepartmentName;
    }

    public void setBigDepartmentName(String bigDepartmentName) {
        this.bigDepartmentName = bigDepartmentName;
    }

    public List<AppointmentDeptDataDataDeptlistBean> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<AppointmentDeptDataDataDeptlistBean> deptList) {
        this.deptList = deptList;
    }
}
