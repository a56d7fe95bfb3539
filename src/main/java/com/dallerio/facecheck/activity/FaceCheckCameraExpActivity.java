/*
 * Extends the Baidu face-liveness screen. When liveness completes successfully, it saves the
 * "bestImage0" image as a temporary JPEG and returns its path to the caller under "bestimage_path"
 * with RESULT_OK. onCreate also starts a helper thread with its own Looper that waits 7 seconds;
 * if the activity is not finishing by then, it shows a failure toast and finishes on the UI
 * thread, and it then quits that looper so the thread ends. Timeout statuses from the liveness
 * flow only show a toast.
 */
package com.dallerio.facecheck.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 离线活体
 */
public class FaceCheckCameraExpActivity extends FaceLivenessActivity {

    /**
     * 最佳人脸图片文件名
     */
    public static final String BEST_IMG = "best_head.jpg";

    /**
     * 最佳人脸图片文件路径
     */
    public String bestImagePath;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread()
        {
            public void run() {
                // A Looper must be prepared before a Handler can be created on a non-UI thread;
                // the Handler then binds to this thread's looper.
                Looper.prepare();

                Handler mHandle=new Handler();
                // The runnable runs on this helper thread, so its 7-second sleep never blocks the
                // UI thread.
                mHandle.post(runnable);

                // This blocks until the runnable quits the looper in its finally block.
                Looper.loop();
            }
        }.start();
    }
    /**
     * Field initializers run during construction, so runnable is already set when onCreate posts
     * it.
     */
    final Runnable runnable = new Runnable() {	// 7秒后提示认证失败并关闭页面

        @Override
        public void run() {

            try {
                Thread.sleep(7*1000);
                // If a result was already returned and the activity is finishing, the failure
                // toast is skipped.
                if (isFinishing()) return;

                // Shown from the UI thread, as this thread's looper quits below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaceCheckCameraExpActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // This runs on every exit path, including interruption and the early return, so
                // the helper thread always ends.
                Looper.myLooper().quit();
            }
        }
    };
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Both the OK status and the inherited mIsCompletion flag are required before the image is
        // saved.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            saveImage(base64ImageMap);
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            Toast.makeText(this, "人脸识别超时", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveImage(final HashMap<String, String> base64ImageMap) {
        Bitmap bitmap = this.base64ToBitmap(base64ImageMap.get("bestImage0"));
        File file = null;
        try {
            // The file goes into the default temporary directory, with a name that starts with
            // "face" and ends with ".jpg".
            file = File.createTempFile("face", ".jpg");
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            bestImagePath = file.getAbsolutePath();
            Intent intent = new Intent();
            intent.putExtra("bestimage_path", bestImagePath);
            // The caller reads the path from the "bestimage_path" extra. If an IOException occurs,
            // no result is set and the activity is not finished here.
            setResult(RESULT_OK, intent);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
