/*
 * One day's group: a date string and its list of records. The record type is the one
 * ShorttermRecordAdapter binds, which shows a day header only where the day changes between
 * adjacent rows.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class AllRecordlistBydateDatadatalistBean {
    private String createDate;
    private List<AllRecordlistBydateDatadatalistRecordlistBean> healthRecordList;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<AllRecordlistBydateDatadatalistRecordlistBean> getHealthRecordList() {
        return healthRecordList;
    }

    public void setHealthRecordList(List<AllRecordlistBydateDatadatalistRecordlistBean> healthRecordList) {
        this.healthRecordList = healthRecordList;
    }
}
