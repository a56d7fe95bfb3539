/*
 * createService hands out interface implementations from a single Retrofit. That Retrofit is built
 * lazily, under the class lock, on the first call, with 30-second connect, read and write limits.
 * The adapter from RxJavaCallAdapterFactory.create() runs each call synchronously on the
 * subscribing thread. Threading therefore comes from the subscriber, for example through
 * TransformUtils.defaultSchedulers.
 */
package com.dallerio.okhttp;

import com.dallerio.common.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services. One Retrofit instance (base URL Constant.BASE_INTERFACE_ADDRESS + "/")
 * is shared by all services. Scalars comes before Gson so that String parts go out as plain text.
 */
public class RetrofitManager {

    private static final int TIMEOUT_SECONDS = 30;

    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            // Retrofit rejects a base URL without a trailing "/". With the slash, a relative path
            // such as "api/x" resolves to the server root plus "/api/x".
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_INTERFACE_ADDRESS + "/")
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }
}
