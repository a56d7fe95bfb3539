/*
 * Holds records grouped by day as a list of AllRecordlistBydateDatadatalistBean, each being one
 * day's group of records.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class AllRecordlistBydateDataBean {
    private List<AllRecordlistBydateDatadatalistBean> dataList;

    public List<AllRecordlistBydateDatadatalistBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<AllRecordlistBydateDatadatalistBean> dataList) {
        this.dataList = dataList;
    }
}
