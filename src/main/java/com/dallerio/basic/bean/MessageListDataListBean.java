/*
 * One message row with ids, title, text, creation date and read state, every one a string that can
 * only be set by reflection.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class MessageListDataListBean {

    private String id;
    private String sourceId;
    private String title;
    private String msgContent;
    private String createDate;
    /**
     * isRead is raw text; this class defines no read or unread values.
     */
    private String isRead;

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsRead() {
        return isRead;
    }
}
