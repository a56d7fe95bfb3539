/*
 * Reply envelope of the DiseaseHspList request; its list sits one level down, in data.dataList,
 * inside the nested DataBean.
 */
package com.dallerio.diseaseinquiry.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class DiseaseHspListBean {

    private String flag;
    private String err;
    private DataBean data;

    public String getFlag() {
        return flag;
    }

    public String getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * If the data object lacks dataList, getDataList() returns null rather than an empty list, so
     * callers must check for null.
     */
    public static class DataBean {

        private List<DiseaseHspListDataListBean> dataList;

        public List<DiseaseHspListDataListBean> getDataList() {
            return dataList;
        }
    }
}
