/*
 * Apply defaultSchedulers with compose() before subscribing. subscribeOn moves the request,
 * including its blocking network call, onto the io pool. observeOn moves every later callback,
 * errors included, to the main thread.
 */
package com.dallerio.okhttp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Common rx transformers.
 */
public class TransformUtils {

    /** Runs the request on the io scheduler and delivers the result on the main thread. */
    public static <T> Observable.Transformer<T, T> defaultSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
