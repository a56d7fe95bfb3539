/*
 * Sends a name, an ID number and a face picture to the verification service and turns the JSON
 * reply into a score. The file is read and encoded on the calling thread, and then the POST is
 * enqueued. The reply is parsed on an OkHttp worker thread. Every handled outcome, success or
 * error, is posted through mainHandler.
 */
package com.dallerio.facecheck.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.dallerio.common.Constant;
import com.dallerio.facecheck.model.LivenessVsIdcardResult;
import com.dallerio.facecheck.utils.FaceException;
import com.dallerio.facecheck.utils.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the identity verification service (公安身份核实): compares a face picture with the
 * person registered under a name and ID number.
 */
public class APIService {

    private static final String POLICE_VERIFY = Constant.FACE_VERIFY_ADDRESS + "/face/person/verify";

    private static APIService instance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main Looper, so runnables posted from OkHttp threads run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private APIService() {
    }

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Sends the name, ID number and the picture file (base64) to the service; the listener gets
     * the score, or the error, on the main thread.
     */
    public void policeVerify(String name, String idNo, String imagePath,
                             final OnResultListener<LivenessVsIdcardResult> listener) {
        String image;
        try {
            // The whole file is loaded and encoded on the caller's thread before any request
            // exists. NO_WRAP drops the line breaks that the default flag inserts every 76
            // characters.
            image = Base64.encodeToString(readFile(imagePath), Base64.NO_WRAP);
        } catch (IOException e) {
            // The error is posted even here, so the listener never runs before policeVerify
            // returns.
            deliverError(listener, "图片读取失败");
            return;
        }
        // A null name or idNo is sent as an empty field rather than dropped.
        FormBody body = new FormBody.Builder()
                .add("name", name == null ? "" : name)
                .add("id_card_number", idNo == null ? "" : idNo)
                .add("image", image)
                .build();
        client.newCall(new Request.Builder().url(POLICE_VERIFY).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    JSONObject answer = new JSONObject(response.body().string());
                    // Only exactly "0" counts as success. A missing flag or err reads as "", so
                    // onError may receive an empty message.
                    if (!"0".equals(answer.optString("flag"))) {
                        deliverError(listener, answer.optString("err"));
                        return;
                    }
                    // A missing data or score throws JSONException, which leads to the parse-error
                    // branch. getDouble also accepts a numeric string, turning "87.5" into 87.5.
                    final LivenessVsIdcardResult result =
                            new LivenessVsIdcardResult(answer.getJSONObject("data").getDouble("score"));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (JSONException e) {
                    deliverError(listener, "核验结果无法解析");
                } catch (IOException e) {
                    deliverError(listener, "网络异常");
                }
            }
        });
    }

    private void deliverError(final OnResultListener<LivenessVsIdcardResult> listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new FaceException(message));
            }
        });
    }

    /**
     * A missing file throws FileNotFoundException, which is an IOException, so it produces the
     * read-failure message; the stream is closed on every path.
     */
    private static byte[] readFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
