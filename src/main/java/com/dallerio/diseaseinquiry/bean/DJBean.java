/*
 * Holds two code-and-name item pairs plus a selection flag. ClassAdapter shows jitemName followed
 * by ditemName and colours the chip from isselect.
 */
package com.dallerio.diseaseinquiry.bean;

public class DJBean {
    /**
     * The selection flag is kept as text; ClassAdapter treats only "true" as selected, so null
     * reads as unselected.
     */
    private String isselect;
    private String ditemCode;

    private String ditemName;

    private String jitemCode;
    private String jitemName;

    public String getIsselect() {
        return isselect;
    }

    public void setIsselect(String isselect) {
        this.isselect = isselect;
    }

    public String getDitemCode() {
        return ditemCode;
    }

    public void setDitemCode(String ditemCode) {
        this.ditemCode = ditemCode;
    }

    public String getDitemName() {
        return ditemName;
    }

    public void setDitemName(String ditemName) {
        this.ditemName = ditemName;
    }

    public String getJitemCode() {
        return jitemCode;
    }

    public void setJitemCode(String jitemCode) {
        this.jitemCode = jitemCode;
    }

    public String getJitemName() {
        return jitemName;
    }

    public void setJitemName(String jitemName) {
        this.jitemName = jitemName;
    }
}
