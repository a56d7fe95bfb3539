/*
 * Plain mutable holder with a setter for each field, so code that builds the day bar can create
 * entries and change them later.
 */
package com.dallerio.basic.bean;

/**
 * One day of the doctor-list and doctor-page day bars (client only): date as
 * "yyyy-MM-dd HH:mm:ss", its label ("今天", a weekday) and whether it is the selected day.
 */
public class AppointmentDocListWeekBean {

    private String date;
    private String week;
    /**
     * Defaults to false, so a new entry is unselected until setIsselect(true) is called.
     */
    private boolean isselect;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
