/*
 * Holds a result prompt string alongside the list of TodayDataListBean entries, each pairing a
 * date with one item.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class TodayDataBean {
    private String resultPrompt;
    private List<TodayDataListBean> dataList;

    public String getResultPrompt() {
        return resultPrompt;
    }

    public void setResultPrompt(String resultPrompt) {
        this.resultPrompt = resultPrompt;
    }

    public List<TodayDataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodayDataListBean> dataList) {
        this.dataList = dataList;
    }
}
