// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMWeb): that library is not served by any registry.
package com.umeng.socialize.media;

/**
 * A web page to share: link, description, title and thumbnail, in the order UmengShare passes them.
 */
public class UMWeb {

    private final String url;
    private final String title;
    private final String description;
    private final UMImage thumb;

    /**
     * The SDK's UMWeb also takes title, description and thumbnail through setters; here only this
     * constructor sets them.
     */
    public UMWeb(String url, String description, String title, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
