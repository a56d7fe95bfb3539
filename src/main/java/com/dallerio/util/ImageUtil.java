/*
 * Empties both caches of the shared Universal Image Loader instance. It returns early before
 * initialisation, so the clear calls are never made on an uninitialised loader.
 */
package com.dallerio.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 清除 ImageLoader 的内存和磁盘缓存（头像等换图后重新加载）；ImageLoader 尚未初始化时没有缓存可清
     */
    public static void clearImageLoaderCache(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            return;
        }
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }
}
