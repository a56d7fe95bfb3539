/*
 * Holds four strings for one list entry of ChildPhysiqueInspectCountDataBean, with a getter and
 * setter for each. No field is parsed, checked or defaulted, so each getter returns null until its
 * setter runs.
 */
package com.dallerio.healthtool.bean;

public class ChildPhysiqueInspectCountDataListBean {
    /**
     * Stored as free text; nothing here limits its values.
     */
    private String iszuijin;
    private String indicatorName;
    private String indicatorDate;
    private String indicatorDesc;

    public String getIszuijin() {
        return iszuijin;
    }

    public void setIszuijin(String iszuijin) {
        this.iszuijin = iszuijin;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorDate() {
        return indicatorDate;
    }

    public void setIndicatorDate(String indicatorDate) {
        this.indicatorDate = indicatorDate;
    }

    public String getIndicatorDesc() {
        return indicatorDesc;
    }

    public void setIndicatorDesc(String indicatorDesc) {
        this.indicatorDesc = indicatorDesc;
    }
}
