/*
 * Wraps the list of records of one type, the AllRecordbyTypeDataListBean items that
 * TemperatureRecordAdapter and WeightRecordAdapter bind row by row.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class AllRecordbyTypeDataBean {
    private List<AllRecordbyTypeDataListBean> dataList;

    public List<AllRecordbyTypeDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<AllRecordbyTypeDataListBean> dataList) {
        this.dataList = dataList;
    }
}
