/*
 * One record of the AllRecordbyType reply: string metadata plus a nested list of measured items,
 * all read-only and filled by JSON parsing.
 */
package com.dallerio.healthmonitor.bean;

import java.util.List;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class AllRecordbyTypeDataListBean {

    private String id;
    private String createDate;
    private String standardFlag;
    private String source;
    /**
     * Bound to the JSON key only by the exact spelling datailList; a reply without that key leaves
     * the list null, not empty.
     */
    private List<DatailListBean> datailList;

    public String getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStandardFlag() {
        return standardFlag;
    }

    public String getSource() {
        return source;
    }

    public List<DatailListBean> getDatailList() {
        return datailList;
    }

    /**
     * Static nested item type; itemUnti likewise binds only to a JSON key spelled exactly that
     * way.
     */
    public static class DatailListBean {

        private String itemName;
        private String itemValue;
        private String itemUnti;
        private String itemPeriodTime;

        public String getItemName() {
            return itemName;
        }

        public String getItemValue() {
            return itemValue;
        }

        public String getItemUnti() {
            return itemUnti;
        }

        public String getItemPeriodTime() {
            return itemPeriodTime;
        }
    }
}
