/*
 * Holds due-date, birth-day and latest-entry strings plus a list of
 * DueSelftestCountDataDuelistBean entries, each with a plain getter and setter. Values are stored
 * as given, so date strings keep whatever format the caller supplied, and nothing ties
 * latestIndicatorName or latestDay to the list.
 */
package com.dallerio.healthtool.bean;

import java.util.List;

public class DueSelftestCountDataBean {
    private String dueDate;
    private String bornDay;
    private String latestIndicatorName;
    private String latestDay;
    private List<DueSelftestCountDataDuelistBean> dueList;

    public List<DueSelftestCountDataDuelistBean> getDueList() {
        return dueList;
    }

    /**
     * Stores the list reference itself, so later changes to that list show through getDueList.
     */
    public void setDueList(List<DueSelftestCountDataDuelistBean> dueList) {
        this.dueList = dueList;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getBornDay() {
        return bornDay;
    }

    public void setBornDay(String bornDay) {
        this.bornDay = bornDay;
    }

    public String getLatestIndicatorName() {
        return latestIndicatorName;
    }

    public void setLatestIndicatorName(String latestIndicatorName) {
        this.latestIndicatorName = latestIndicatorName;
    }

    public String getLatestDay() {
        return latestDay;
    }

    public void setLatestDay(String latestDay) {
        this.latestDay = latestDay;
    }
}
