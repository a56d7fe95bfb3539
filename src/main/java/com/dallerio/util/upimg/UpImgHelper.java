/*
 * A process-wide helper for picking photos to upload. initalize sets the limits and empties drr,
 * getTakePicImagePath chooses the file a camera writes to, onUpImgActivityResult adds that file to
 * drr once it holds data, and getImageCompressPath makes a smaller JPEG copy. All files go to the
 * external cache dir, which CacheDataUtils.clearCache empties.
 */
package com.dallerio.util.upimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片助手：拍照的保存路径、拍到的图片（drr）、上传前的压缩。图片放在应用的外部缓存目录。
 */
public class UpImgHelper {

    /** 拍照的请求码（TakeAndGetPictureDialoggalleryfinal） */
    private static final int REQUEST_TAKE_PICTURE = 201;

    /**
     * Created lazily under the class lock in getInstance, then shared by every screen.
     */
    private static UpImgHelper instance;

    /** 已拍到、待处理的图片路径 */
    public List<String> drr = new ArrayList<String>();

    /**
     * The application context set by initalize. Until then it is null, and the path methods fall
     * back to "" or to the original path.
     */
    private Context context;
    private int totalSize = 1;
    private int maxSide = 800;
    /**
     * The path last handed out for the camera; onUpImgActivityResult checks this same file.
     */
    private String takePicPath;

    public static synchronized UpImgHelper getInstance() {
        if (instance == null) {
            instance = new UpImgHelper();
        }
        return instance;
    }

    /**
     * @param totalSize 最多几张图片
     * @param maxSide   压缩后图片的最长边（像素）
     */
    public void initalize(Context context, int totalSize, int maxSide) {
        this.context = context.getApplicationContext();
        this.totalSize = totalSize;
        this.maxSide = maxSide;
        // Each call to initalize starts a fresh selection.
        drr.clear();
    }

    public int getSize() {
        return drr.size();
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * 拍照保存的文件路径；没有外部存储时为 ""
     *
     * @param newFile 是否另起一个新文件名（否则沿用上次的路径）
     */
    public String getTakePicImagePath(boolean newFile) {
        File dir = context == null ? null : context.getExternalCacheDir();
        if (dir == null) {
            return "";
        }
        // Passing false returns the path already given to the camera, so the result handler and
        // the caller agree on the file.
        if (newFile || takePicPath == null) {
            takePicPath = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        return takePicPath;
    }

    /**
     * 拍照返回：拍到的图片加入 drr
     */
    public void onUpImgActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Keeps only a successful camera result whose file is non-empty, so a cancelled shot or a
        // file the camera never wrote is dropped.
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK
                && takePicPath != null && new File(takePicPath).length() > 0) {
            drr.add(takePicPath);
        }
    }

    /**
     * 压缩到最长边不超过 maxSide 的 JPEG 副本，返回其路径；读不出图片时返回原路径
     */
    public String getImageCompressPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        File dir = context == null ? null : context.getExternalCacheDir();
        // A file that cannot be decoded reports non-positive sizes and is returned unchanged.
        if (longest <= 0 || dir == null) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved longest side still reaches maxSide. With 4000
        // px and maxSide 800, the checks see 2000, then 1000, then 500, which stops at a sample
        // size of 4 and decodes about 1000 px.
        while (longest / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The scale is capped at 1, so small images are never enlarged; the 1000 px decode above
        // gets 0.8 and ends at 800 px.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // The timestamped name gives each call its own file.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // Writes JPEG at quality 80; any write failure returns the original path instead.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
