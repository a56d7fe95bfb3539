/*
 * A screen that asks a camera app for a photo, reads a QR code from the returned thumbnail with
 * ZXing and acts on the text. The flow runs from capture through the camera activity to
 * onActivityResult, which calls decode. Text starting with an http or https scheme opens
 * HttpsWebViewActivity and closes this screen. Other text is shown in the result label, and an
 * unreadable photo shows a retry message. The scan button starts the flow again.
 */
package com.dallerio.zxing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：用相机拍下二维码（系统拍照界面的结果图），用 ZXing 识别；
 * 网址在 HttpsWebViewActivity 里打开，其他内容显示在页面上
 */
public class QRScannerActivity extends ActivitySupport {

    private static final int REQUEST_CAPTURE = 1;

    private TextView result_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrscanner_layout);
        title = (TextView) findViewById(R.id.title);
        title.setText("扫一扫");
        result_tv = (TextView) findViewById(R.id.qr_result_tv);
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qr_scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        // The camera opens only on a fresh start. After a recreation such as a rotation, the saved
        // state is non-null, so the camera is not opened a second time.
        if (savedInstanceState == null) {
            capture();
        }
    }

    /** 请相机拍一张照片，照片（缩略图）从 onActivityResult 回来 */
    private void capture() {
        try {
            // Without an output URI the camera returns only a small bitmap in the result's data
            // extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles image capture. The user then gets a message
            // instead of a crash.
            Utils.show(this, "没有可用的相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled shots, other request codes and empty results are dropped quietly and leave the
        // previous text on screen.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String text = decode((Bitmap) data.getParcelableExtra("data"));
        if (text == null) {
            result_tv.setText("未识别到二维码，请重新扫描");
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, HttpsWebViewActivity.class);
            intent.putExtra("urlAddress", text);
            startActivity(intent);
            finish();
        } else {
            result_tv.setText(text);
        }
    }

    /** 图中二维码的内容；没有图或认不出二维码时为 null */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row by row with a stride of the width. A 160 by 120 thumbnail
        // gives 19200 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER spends more time searching for a code. The charset applies to content that
        // does not declare its own encoding.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
