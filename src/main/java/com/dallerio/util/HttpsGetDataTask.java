/*
 * An AsyncTask that posts a form built from the given map, using a shared OkHttp client, and
 * yields the body text of a 2xx response. Callers read the result in onPostExecute and must treat
 * null as a failure.
 */
package com.dallerio.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在后台线程把参数以表单 POST 到 url，在主线程把返回的 JSON 文本交给 onPostExecute（失败时为 null）
 */
public class HttpsGetDataTask extends AsyncTask<Void, Void, String> {

    /**
     * One client serves all tasks, so connections are pooled; both connect and read time out after
     * 30 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final Map<String, String> params;

    public HttpsGetDataTask(String url, Map<String, String> params, Context context) {
        this.url = url;
        this.params = params;
    }

    @Override
    protected String doInBackground(Void... voids) {
        FormBody.Builder form = new FormBody.Builder();
        // params must not be null. Null values are sent as empty fields, and an empty map posts an
        // empty form.
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response and returns its connection to the pool. A non-2xx
        // status or a missing body also yields null.
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            // Only I/O failures are caught and logged. Other runtime exceptions escape, such as a
            // url that the request builder rejects.
            Log.e("HttpsGetDataTask", url + ": " + e);
            return null;
        }
    }
}
