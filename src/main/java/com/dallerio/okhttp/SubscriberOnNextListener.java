/*
 * ProgressSubscriber calls onNext for each item and onError once, after dismissing its dialog.
 */
package com.dallerio.okhttp;

/**
 * Receives the result of a request run through ProgressSubscriber / ProgressSubscriberdialogtwo.
 */
public interface SubscriberOnNextListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
