/*
 * Pairs a FindGwjdDataCardBean healthCard with isExistHealthCard, a string rather than a boolean;
 * the setters are independent, so healthCard may be null whatever the flag holds.
 */
package com.dallerio.basic.bean;

public class FindGwjdDataBean {

    private String isExistHealthCard;
    private FindGwjdDataCardBean healthCard;

    public String getIsExistHealthCard() {
        return isExistHealthCard;
    }

    public void setIsExistHealthCard(String isExistHealthCard) {
        this.isExistHealthCard = isExistHealthCard;
    }

    public FindGwjdDataCardBean getHealthCard() {
        return healthCard;
    }

    public void setHealthCard(FindGwjdDataCardBean healthCard) {
        this.healthCard = healthCard;
    }


}
