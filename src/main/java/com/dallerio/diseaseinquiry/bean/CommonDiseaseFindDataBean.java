/*
 * Wraps the list of disease search results shown by EpidemicTxtAdapter; the list is null until it
 * is set.
 */
package com.dallerio.diseaseinquiry.bean;

import java.util.List;

public class CommonDiseaseFindDataBean {
    private List<CommonDiseaseFindDataListBean> dataList;

    public List<CommonDiseaseFindDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<CommonDiseaseFindDataListBean> dataList) {
        this.dataList = dataList;
    }
}
