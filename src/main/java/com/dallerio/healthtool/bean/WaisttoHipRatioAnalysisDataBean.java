/*
 * Holds sex, waist, hip, ratio, flag and advice values as strings, each behind a plain getter and
 * setter. No arithmetic happens here: waistToHipRatio is stored as given and is not derived from
 * waist and hip, so the three can disagree unless the caller sets them together.
 */
package com.dallerio.healthtool.bean;

public class WaisttoHipRatioAnalysisDataBean {
    private String sex;
    private String waist;
    private String hip;
    /**
     * Not recomputed when waist or hip change.
     */
    private String waistToHipRatio;
    private String standardFlag;
    private String healthAdvice;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHip() {
        return hip;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public String getWaistToHipRatio() {
        return waistToHipRatio;
    }

    public void setWaistToHipRatio(String waistToHipRatio) {
        this.waistToHipRatio = waistToHipRatio;
    }

    public String getStandardFlag() {
        return standardFlag;
    }

    public void setStandardFlag(String standardFlag) {
        this.standardFlag = standardFlag;
    }

    public String getHealthAdvice() {
        return healthAdvice;
    }

    public void setHealthAdvice(String healthAdvice) {
        this.healthAdvice = healthAdvice;
    }
}
