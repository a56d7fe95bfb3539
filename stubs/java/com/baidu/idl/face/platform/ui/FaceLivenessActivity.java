// Stand-in for the Baidu face liveness SDK's screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity):
// that library is not served by any registry, and its camera is a device. The "camera" sees the picture
// file named by the setting dallerio.face.image (system property); with no such file no face is found.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Runs one liveness check once the screen is up and hands its outcome to onLivenessCompletion:
 * OK with the picture as "bestImage0" (base64 JPEG), or Error_DetectTimeout when there is none.
 */
public class FaceLivenessActivity extends Activity {

    public static final String IMAGE_SETTING = "dallerio.face.image";

    /** Set once a liveness check has completed with a face. */
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set in this stub, so the screen stays blank, unlike the SDK's screen,
        // which shows the camera preview.
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> images = new HashMap<>();
                String path = System.getProperty(IMAGE_SETTING, "");
                try (FileInputStream in = new FileInputStream(path)) {
                    ByteArrayOutputStream picture = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) picture.write(buf, 0, n);
                    images.put("bestImage0", Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP));
                } catch (IOException e) {
                    images.clear();
                }
                if (images.isEmpty()) {
                    onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "未检测到人脸", images);
                } else {
                    onLivenessCompletion(FaceStatusEnum.OK, "活体检测成功", images);
                }
            }
        });
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
    }

    public Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
