/*
 * One entry of TodayDataBean's list: a creation date string and a single TodayDataListItemBean
 * held as healthLastItem, not a list of items.
 */
package com.dallerio.healthmonitor.bean;

public class TodayDataListBean {
    private String createDate;
    private TodayDataListItemBean healthLastItem;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public TodayDataListItemBean getHealthLastItem() {
        return healthLastItem;
    }

    public void setHealthLastItem(TodayDataListItemBean healthLastItem) {
        this.healthLastItem = healthLastItem;
    }
}
