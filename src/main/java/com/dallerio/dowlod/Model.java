/*
 * A lazily created, synchronized singleton through which all downloads share one OkHttpClient.
 * They therefore share one connection pool and the same limits: 30 s to connect and 60 s per read.
 */
package com.dallerio.dowlod;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载用的网络层：GET 请求在 OkHttp 的线程上执行，结果交给 Callback
 */
public class Model {

    private static Model instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private Model() {
    }

    public static synchronized Model getInstance() {
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }

    public void get(String url, Callback callback) {
        // A malformed url throws IllegalArgumentException here, on the caller's thread, before
        // anything is enqueued.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
