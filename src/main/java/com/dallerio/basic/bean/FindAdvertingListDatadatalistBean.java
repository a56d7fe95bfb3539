/*
 * One advert item with an image URL, two link URLs, a title and text, all kept as strings exactly
 * as received, with no parsing or checks.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class FindAdvertingListDatadatalistBean {

    private String picUrl;
    /**
     * contentUrl and innerContentUrl are separate keys, and nothing here picks between them.
     */
    private String contentUrl;
    private String innerContentUrl;
    private String title;
    private String content;

    public String getPicUrl() {
        return picUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getInnerContentUrl() {
        return innerContentUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
