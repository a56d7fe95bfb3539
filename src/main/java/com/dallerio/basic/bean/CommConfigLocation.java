/*
 * Immutable pair of a city item code and a level flag. It is set only through the constructor when
 * the city dictionary is read.
 */
package com.dallerio.basic.bean;

/**
 * A city of the local city dictionary (assets/city_location.csv).
 */
public class CommConfigLocation {

    private String itemCode;
    private String levelFlag;

    public CommConfigLocation(String itemCode, String levelFlag) {
        this.itemCode = itemCode;
        this.levelFlag = levelFlag;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getLevelFlag() {
        return levelFlag;
    }
}
