/*
 * Analysis result of a BMI self-test as the server sends it. Every figure, including bmi, height
 * and weight, is a String, so callers must parse values before doing arithmetic. Nothing here
 * computes or checks the values.
 */
package com.dallerio.healthtool.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class BMISelftestAnalysisDataBean {

    private String bmi;
    private String standardFlag;
    private String standardWeight;
    private String sex;
    private String height;
    private String weight;
    private String healthAdvice;

    public String getBmi() {
        return bmi;
    }

    public String getStandardFlag() {
        return standardFlag;
    }

    public String getStandardWeight() {
        return standardWeight;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getHealthAdvice() {
        return healthAdvice;
    }
}
