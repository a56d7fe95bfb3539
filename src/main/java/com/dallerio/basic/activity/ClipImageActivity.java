/*
 * Shows a picture passed as the intent's data Uri. On confirm it crops the centred square, writes
 * it as a JPEG to the cache directory and returns that file's Uri as the result. onCreate decodes
 * the picture once into source, which clip later reads; if decoding fails, the screen closes at
 * once. Back and cancel both finish with RESULT_CANCELED.
 */
package com.dallerio.basic.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片：把传入的图片（intent data）裁成中间的正方形，存成 JPEG，以其文件 Uri 作为结果返回。
 * extra "type"：1 为头像。
 */
public class ClipImageActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Full-size bitmap decoded in onCreate. Once onCreate has returned without finishing, it is
     * never null, so clip uses it directly.
     */
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clipimage_layout);
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText(getIntent().getIntExtra("type", 1) == 1 ? "裁剪头像" : "裁剪图片");
        findViewById(R.id.backImg).setOnClickListener(this);
        findViewById(R.id.clip_cancel_tv).setOnClickListener(this);
        findViewById(R.id.clip_sure_tv).setOnClickListener(this);
        source = decode(getIntent().getData());
        if (source == null) {
            Utils.show(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_img)).setImageBitmap(source);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme or with the file scheme is read as a plain path. Content and other
        // schemes go through the ContentResolver, and any exception there yields null.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clip_sure_tv:
                clip();
                break;
            // The back image, the cancel text and any other view using this listener end up here.
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void clip() {
        // Example: an 800x600 picture gives size 600 and offsets (100, 0), so the middle 600x600
        // is kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Falls back to internal cache when there is no external cache. The timestamp in the name
        // keeps earlier clips from being overwritten.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            Utils.show(this, "图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        finish();
    }
}
