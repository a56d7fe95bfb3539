/*
 * Wraps the data list of AppointmentDocListDataDataBean entries, the row type that
 * SearchDoclistAdapter displays.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class AppointmentDocListDataBean {

    private List<AppointmentDocListDataDataBean> data;

    public List<AppointmentDocListDataDataBean> getData() {
        return data;
    }

    public void setData(List<AppointmentDocListDataDataBean> data) {
        this.data = data;
    }

}
