/*
 * Lets GalleryFinal clear Universal Image Loader's memory cache; the isInited check skips the
 * clear until the loader has been set up.
 */
package com.dallerio.util.galleryfinalutil;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * GalleryFinal 的图片加载器，交给 Universal Image Loader
 */
public class UILImageLoader implements ImageLoader {

    @Override
    public void clearMemoryCache() {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
        }
    }
}
