/*
 * Clears Glide's memory and disk caches through one eagerly created shared instance, choosing the
 * threads by where the call comes from.
 */
package com.dallerio.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Glide 缓存清理（换头像等图片后重新加载）
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存（须在主线程）和磁盘缓存（须在子线程，主线程调用时另起线程）
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // When called off the main thread, only the disk cache is cleared, because clearing memory
        // needs the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            // The disk clear runs on a separate thread and may still be in progress when this
            // method returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }).start();
        } else {
            glide.clearDiskCache();
        }
    }
}
