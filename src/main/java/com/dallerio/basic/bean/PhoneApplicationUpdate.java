/*
 * Carries version and download data for Android and iOS clients as six strings, built either empty
 * and filled through setters or via the two argument-taking constructors. It implements
 * Serializable, and every field is a String, so all six take part in Java serialization.
 */
package com.dallerio.basic.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 手机应用版本更新数据
 * @ClassName: PhoneApplicationUpdate
 *
 */
public class PhoneApplicationUpdate implements Serializable{
	private String androidVersion;//android版本号
	private String updateUrl;//更新地址(URl)
	/**
	 * updateFlag is a string, so its meaningful values are a convention between writer and reader,
	 * not enforced here.
	 */
	private String updateFlag;//更新标记
	private String androidDownloadUrl;//下载地址(android）
	private String iosDownloadUrl;//下载地址(IOS）
	private String iosVersion;//IOS版本号

	/**
	 * Declared because adding the other constructors removes Java's implicit no-argument one;
	 * without it, new PhoneApplicationUpdate() would not compile.
	 */
	public PhoneApplicationUpdate(){}

	/**
	 * Sets only androidVersion, updateUrl and updateFlag; the download URLs and iosVersion stay
	 * null until their setters run.
	 */
	public PhoneApplicationUpdate(String androidVersion, String updateUrl,
			String updateFlag) {
		super();
		this.androidVersion = androidVersion;
		this.updateUrl = updateUrl;
		this.updateFlag = updateFlag;
	}

	public PhoneApplicationUpdate(String id, String androidVersion, String updateUrl, String updateFlag, Date createTime,
			String remark, String description, String androidDownloadUrl, String iosDownloadUrl, String title,
			String iosVersion) {
		super();
		this.androidVersion = androidVersion;
		this.updateUrl = updateUrl;
		this.updateFlag = updateFlag;
		this.androidDownloadUrl = androidDownloadUrl;
		this.iosDownloadUrl = iosDownloadUrl;
		this.iosVersion = iosVersion;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}
	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public String getUpdateFlag() {
		return updateFlag;
	}
	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}
	public String getAndroidDownloadUrl() {
		return androidDownloadUrl;
	}
	public void setAndroidDownloadUrl(String androidDownloadUrl) {
		this.androidDownloadUrl = androidDownloadUrl;
	}
	public String getIosDownloadUrl() {
		return iosDownloadUrl;
	}
	public void setIosDownloadUrl(String iosDownloadUrl) {
		this.iosDownloadUrl = iosDownloadUrl;
	}
	public String getIosVersion() {
		return iosVersion;
	}
	public void setIosVersion(String iosVersion) {
		this.iosVersion = iosVersion;
	}


}
