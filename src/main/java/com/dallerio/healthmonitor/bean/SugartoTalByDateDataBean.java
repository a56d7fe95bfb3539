/*
 * Holds a blood-sugar summary as plain strings: total, normal, high and low counts with their
 * rates, an average, an HbA1c value, and maximum, minimum and average values for two groups. Every
 * value is stored exactly as set, and nothing here parses it or ties the counts to totalNum or the
 * rates to the counts. Callers that need numbers must parse each string themselves and decide what
 * to do with a null or malformed value.
 */
package com.dallerio.healthmonitor.bean;

public class SugartoTalByDateDataBean {
    private String totalNum;//总记录数
    private String normalNum;//正常数
    private String normalRate;//正常率
    private String highNum;//高出数量
    private String highRate;//超出率
    private String lowNum;//低于数量
    private String lowRate;//低于率
    private String averageBlood;//平均血糖
    private String hbAlc;//HbA1c（%）
    /**
     * Maximum and minimum of the group whose average is emtryAverage. Like every field here they
     * are strings, and nothing checks that the minimum is not above the maximum.
     */
    private String emptyMax;
    private String emptymin;
    /**
     * Maximum and minimum of the group whose average is dinnerAverage, also strings with no
     * ordering check between them.
     */
    private String dinnerMax;
    private String dinnerMin;
    private String emtryAverage;//空腹平均值
    private String dinnerAverage;//餐后平均值

    public String getAverageBlood() {
        return averageBlood;
    }

    public void setAverageBlood(String averageBlood) {
        this.averageBlood = averageBlood;
    }

    public String getHbAlc() {
        return hbAlc;
    }

    public void setHbAlc(String hbAlc) {
        this.hbAlc = hbAlc;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getNormalNum() {
        return normalNum;
    }

    public void setNormalNum(String normalNum) {
        this.normalNum = normalNum;
    }

    public String getNormalRate() {
        return normalRate;
    }

    public void setNormalRate(String normalRate) {
        this.normalRate = normalRate;
    }

    public String getHighNum() {
        return highNum;
    }

    public void setHighNum(String highNum) {
        this.highNum = highNum;
    }

    public String getHighRate() {
        return highRate;
    }

    public void setHighRate(String highRate) {
        this.highRate = highRate;
    }

    public String getLowNum() {
        return lowNum;
    }

    public void setLowNum(String lowNum) {
        this.lowNum = lowNum;
    }

    public String getLowRate() {
        return lowRate;
    }

    public void setLowRate(String lowRate) {
        this.lowRate = lowRate;
    }

    public String getEmptyMax() {
        return emptyMax;
    }

    public void setEmptyMax(String emptyMax) {
        this.emptyMax = emptyMax;
    }

    public String getEmptymin() {
        return emptymin;
    }

    public void setEmptymin(String emptymin) {
        this.emptymin = emptymin;
    }

    public String getDinnerMax() {
        return dinnerMax;
    }

    public void setDinnerMax(String dinnerMax) {
        this.dinnerMax = dinnerMax;
    }

    public String getDinnerMin() {
        return dinnerMin;
    }

    public void setDinnerMin(String dinnerMin) {
        this.dinnerMin = dinnerMin;
    }

    public String getEmtryAverage() {
        return emtryAverage;
    }

    public void setEmtryAverage(String emtryAverage) {
        this.emtryAverage = emtryAverage;
    }

    public String getDinnerAverage() {
        return dinnerAverage;
    }

    public void setDinnerAverage(String dinnerAverage) {
        this.dinnerAverage = dinnerAverage;
    }
}
