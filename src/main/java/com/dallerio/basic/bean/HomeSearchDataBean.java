/*
 * Wraps the data list of HomeSearchDataDataBean entries; the list is null until setData is called.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class HomeSearchDataBean {

    private List<HomeSearchDataDataBean> data;

    public List<HomeSearchDataDataBean> getData() {
        return data;
    }

    public void setData(List<HomeSearchDataDataBean> data) {
        this.data = data;
    }

}
