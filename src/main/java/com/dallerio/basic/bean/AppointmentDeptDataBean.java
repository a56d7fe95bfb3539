/*
 * Holds the data list of AppointmentDeptDataDataBean entries; the list is null until setData is
 * called.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class AppointmentDeptDataBean {

    private List<AppointmentDeptDataDataBean> data;

    public List<AppointmentDeptDataDataBean> getData() {
        return data;
    }

    public void setData(List<AppointmentDeptDataDataBean> data) {
        this.data = data;
    }
}
