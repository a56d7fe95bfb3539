/*
 * Carries one department record as six plain strings with paired accessors; no field is validated
 * or defaulted, so each stays null until its setter runs.
 */
package com.dallerio.basic.bean;

public class HomeSearchDataDataDeptBean {

	private String id;
	private String departmentName;
	/**
	 * regionHospitalId and regionHospitalName are set independently, so nothing keeps the name in
	 * step with the id; update both together.
	 */
	private String regionHospitalId;
	private String regionHospitalName;
	private String departmentDesc;
	/**
	 * Kept apart from departmentName, so the two may hold different text for the same record.
	 */
	private String basicDepartmentName;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getRegionHospitalId() {
		return regionHospitalId;
	}

	public void setRegionHospitalId(String regionHospitalId) {
		this.regionHospitalId = regionHospitalId;
	}

	public String getRegionHospitalName() {
		return regionHospitalName;
	}

	public void setRegionHospitalName(String regionHospitalName) {
		this.regionHospitalName = regionHospitalName;
	}

	public String getDepartmentDesc() {
		return departmentDesc;
	}

	public void setDepartmentDesc(String departmentDesc) {
		this.departmentDesc = departmentDesc;
	}

	public String getBasicDepartmentName() {
		return basicDepartmentName;
	}

	public void setBasicDepartmentName(String basicDepartmentName) {
		this.basicDepartmentName = basicDepartmentName;
	}

}
