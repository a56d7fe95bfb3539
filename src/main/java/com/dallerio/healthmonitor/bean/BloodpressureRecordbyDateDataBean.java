/*
 * Holds a blood-pressure summary: normal and abnormal counts, a probability and an indicators
 * value, all kept as strings, next to the list of single readings. Nothing here computes or checks
 * them, so counts, percentage and list agree only as far as whatever fills them.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class BloodpressureRecordbyDateDataBean {
    private String normalNum;//数字
    private String abnormalNum;//数字
    private String normalProbability;//百分比
    private String indicators;//达标率
    private List<BloodpressureRecordbyDateListDataBean> bloodList;

    public List<BloodpressureRecordbyDateListDataBean> getBloodList() {
        return bloodList;
    }

    public void setBloodList(List<BloodpressureRecordbyDateListDataBean> bloodList) {
        this.bloodList = bloodList;
    }

    public String getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(String normalNum) {
        this.normalNum = normalNum;
    }

    public String getAbnormalNum() {
        return abnormalNum;
    }

    public void setAbnormalNum(String abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public String getNormalProbability() {
        return normalProbability;
    }

    public void setNormalProbability(String normalProbability) {
        this.normalProbability = normalProbability;
    }

    public String getIndicators() {
        return indicators;
    }

    public void setIndicators(String indicators) {
        this.indicators = indicators;
    }
}
