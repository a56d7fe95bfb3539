/*
 * Read-only reply for a hospital list: the payload names an area by areaId and aliasName and nests
 * the hospitals as getData().getData(), a list of HomeHspListDataDataBean.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class HomeHspListBean {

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
     * Area-level payload; its inner data list is a different field from the outer envelope's data
     * despite the shared name.
     */
    public static class DataBean {

        private String areaId;
        private String aliasName;
        private List<HomeHspListDataDataBean> data;

        public String getAreaId() {
            return areaId;
        }

        public String getAliasName() {
            return aliasName;
        }

        public List<HomeHspListDataDataBean> getData() {
            return data;
        }
    }
}
