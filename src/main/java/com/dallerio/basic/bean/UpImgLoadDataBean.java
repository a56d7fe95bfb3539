/*
 * Holds the reply for one uploaded file: the form fieldName, file and thumbnail URLs, a message
 * and a success marker, all strings with plain accessors.
 */
package com.dallerio.basic.bean;

public class UpImgLoadDataBean {

	private String fieldName;
	private String fileUrl;
	private String thumbnailUlr;
	private String msg;
	/**
	 * success is a String, so compare its text explicitly; null means it was never set.
	 */
	private String success;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getThumbnailUlr() {
		return thumbnailUlr;
	}

	public void setThumbnailUlr(String thumbnailUlr) {
		this.thumbnailUlr = thumbnailUlr;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}
}
