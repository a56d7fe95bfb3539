/*
 * Groups three configuration lists: hospital types, ranks and grades. Each list stays null until
 * its setter runs. Items from hspTypeList are the entries TypeAdapter renders as chips.
 */
package com.dallerio.diseaseinquiry.bean;

import java.util.List;

public class CommonConfigDictDataBean {
    private List<CommonConfigDictDataHsptypelistBean> hspTypeList;
    private List<CommonConfigDictDataRanklistBean> rankList;
    private List<CommonConfigDictDatagradelistBean> gradeList;


    public List<CommonConfigDictDataHsptypelistBean> getHspTypeList() {
        return hspTypeList;
    }

    public void setHspTypeList(List<CommonConfigDictDataHsptypelistBean> hspTypeList) {
        this.hspTypeList = hspTypeList;
    }

    public List<CommonConfigDictDataRanklistBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<CommonConfigDictDataRanklistBean> rankList) {
        this.rankList = rankList;
    }

    public List<CommonConfigDictDatagradelistBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<CommonConfigDictDatagradelistBean> gradeList) {
        this.gradeList = gradeList;
    }
}
