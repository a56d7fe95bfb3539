/*
 * One blood-pressure reading: a creation date, the systolic and diastolic values, and a separate
 * flag string for each, all held as strings with no parsing or range check. The two flags are
 * independent, so one reading can carry a different flag for each value.
 */
package com.dallerio.healthmonitor.bean;

public class BloodpressureRecordbyDateListDataBean {
    private String createDate;
    private String systolicBlood;
    private String systolicBloodFlag;
    private String diastolicBlood;
    private String diastolicBloodFlag;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSystolicBlood() {
        return systolicBlood;
    }

    public void setSystolicBlood(String systolicBlood) {
        this.systolicBlood = systolicBlood;
    }

    public String getSystolicBloodFlag() {
        return systolicBloodFlag;
    }

    public void setSystolicBloodFlag(String systolicBloodFlag) {
        this.systolicBloodFlag = systolicBloodFlag;
    }

    public String getDiastolicBlood() {
        return diastolicBlood;
    }

    public void setDiastolicBlood(String diastolicBlood) {
        this.diastolicBlood = diastolicBlood;
    }

    public String getDiastolicBloodFlag() {
        return diastolicBloodFlag;
    }

    public void setDiastolicBloodFlag(String diastolicBloodFlag) {
        this.diastolicBloodFlag = diastolicBloodFlag;
    }
}
