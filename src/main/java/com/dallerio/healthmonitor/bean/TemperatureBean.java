/*
 * Wraps a list of TemperatureDataBean entries under the field datalist.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

public class TemperatureBean {
    private List<TemperatureDataBean> datalist;

    public List<TemperatureDataBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<TemperatureDataBean> datalist) {
        this.datalist = datalist;
    }
}
