/*
 * Holds a birth-date string, a next-exam-day string and a list of entry beans as plain mutable
 * fields. Each field has a matching getter and setter, none of which checks its value.
 */
package com.dallerio.healthtool.bean;

import java.util.List;

public class ChildPhysiqueInspectCountDataBean {
    private String birthDate;
    private String nextExamDay;
    private List<ChildPhysiqueInspectCountDataListBean> examList;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNextExamDay() {
        return nextExamDay;
    }

    public void setNextExamDay(String nextExamDay) {
        this.nextExamDay = nextExamDay;
    }

    public List<ChildPhysiqueInspectCountDataListBean> getExamList() {
        return examList;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setExamList(List<ChildPhysiqueInspectCountDataListBean> examList) {
        this.examList = examList;
    }
}
