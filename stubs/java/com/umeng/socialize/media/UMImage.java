// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): that library is not served by any registry.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A share picture: an image URL or a drawable resource.
 */
public class UMImage {

    private final String imageUrl;
    private final int resId;

    /**
     * The SDK also accepts Bitmap and File images.
     */
    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }
}
