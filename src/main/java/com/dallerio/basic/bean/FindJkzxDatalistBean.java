/*
 * One list item with identity, type, title, image, source, link and body fields, set only by
 * reflection since there are no setters. Every value, counts and times included, is a String, so
 * callers parse numbers and dates themselves.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class FindJkzxDatalistBean {

    private String id;
    private String typeId;
    /**
     * enable stays raw text; this class gives its values no meaning.
     */
    private String enable;
    private String title;
    private String subTitle;
    private String picUrl;
    /**
     * createTime is plain text with no date format enforced.
     */
    private String createTime;
    /**
     * totalNum is a string, and Integer.parseInt throws NumberFormatException on it when it is
     * null or empty.
     */
    private String totalNum;
    private String source;
    private String contentUrl;
    private String innerContentUrl;
    private String content;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getEnable() {
        return enable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getSource() {
        return source;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getInnerContentUrl() {
        return innerContentUrl;
    }

    public String getContent() {
        return content;
    }
}
