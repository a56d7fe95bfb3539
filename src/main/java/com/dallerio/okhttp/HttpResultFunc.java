/*
 * Stateless, so one instance can serve any number of chains. The log line holds only the
 * Throwable's toString, not its stack trace.
 */
package com.dallerio.okhttp;

import android.util.Log;

import rx.Observable;
import rx.functions.Func1;

/**
 * Used with onErrorResumeNext: logs the request failure and passes it on unchanged, so the
 * subscriber's onError reports it.
 */
public class HttpResultFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        Log.e("HttpResultFunc", "request failed: " + throwable);
        return Observable.error(throwable);
    }
}
