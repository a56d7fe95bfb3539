/*
 * Deletes the plain files in the app's external cache dir, where UpImgHelper writes photos and
 * compressed copies. Nothing happens when the app instance, the dir or its listing is missing.
 */
package com.dallerio.util;

import android.content.Context;

import com.dallerio.application.SystemApplcation;

import java.io.File;

/**
 * 缓存数据：拍照、压缩、裁剪得到的临时图片都放在应用的外部缓存目录，上传后清除
 */
public class CacheDataUtils {

    /**
     * 删除外部缓存目录下的临时图片
     */
    public static void clearCache() {
        Context context = SystemApplcation.getInstance();
        File dir = context == null ? null : context.getExternalCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are left in place, and the result of each delete is ignored.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
