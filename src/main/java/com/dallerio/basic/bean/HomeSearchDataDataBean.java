/*
 * Holds one search result as a type string plus three optional nested beans: departmentBean,
 * hspBean and doctorBean. Nothing here ties type to which bean is filled, so any mix, including
 * all null, can be stored, and readers must null-check each getter's result.
 */
package com.dallerio.basic.bean;

public class HomeSearchDataDataBean {

	private String type;
	private HomeSearchDataDataDeptBean departmentBean;
	private HomeSearchDataDataHspBean hspBean;
	private HomeSearchDataDataDocBean doctorBean;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	public HomeSearchDataDataHspBean getHspBean() {
		return hspBean;
	}

	public void setHspBean(HomeSearchDataDataHspBean hspBean) {
		this.hspBean = hspBean;
	}

	public HomeSearchDataDataDeptBean getDepartmentBean() {
		return departmentBean;
	}

	public void setDepartmentBean(HomeSearchDataDataDeptBean departmentBean) {
		this.departmentBean = departmentBean;
	}

	public HomeSearchDataDataDocBean getDoctorBean() {
		return doctorBean;
	}

	public void setDoctorBean(HomeSearchDataDataDocBean doctorBean) {
		this.doctorBean = doctorBean;
	}
}
