/*
 * Holds a doctorList of CollectionDatadoctorListBean and a hospitalList of
 * CollectionDatahospitalListBean; each list is null until its setter runs, and the getters return
 * the stored lists themselves.
 */
package com.dallerio.basic.bean;

import java.util.List;

public class CollectionDataBean {

    private List<CollectionDatadoctorListBean> doctorList;

    public List<CollectionDatadoctorListBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<CollectionDatadoctorListBean> doctorList) {
        this.doctorList = doctorList;
    }


    private List<CollectionDatahospitalListBean> hospitalList;

    public List<CollectionDatahospitalListBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<CollectionDatahospitalListBean> hospitalList) {
        this.hospitalList = hospitalList;
    }


}
