/*
 * Wraps the doctorReviewList of DocEvaluateListDataListBean entries; the list is null until
 * setDoctorReviewList is called and is returned by reference.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class DocEvaluateListDataBean {

    private List<DocEvaluateListDataListBean> doctorReviewList;

    public List<DocEvaluateListDataListBean> getDoctorReviewList() {
        return doctorReviewList;
    }

    public void setDoctorReviewList(List<DocEvaluateListDataListBean> doctorReviewList) {
        this.doctorReviewList = doctorReviewList;
    }

}
