/*
 * Because this is a subclass, any change to ProgressSubscriber applies here too, and an instance
 * can be passed wherever a ProgressSubscriber is expected.
 */
package com.dallerio.okhttp;

import android.content.Context;

/**
 * Progress subscriber with the same behaviour as ProgressSubscriber (callers name both).
 */
public class ProgressSubscriberdialogtwo<T> extends ProgressSubscriber<T> {

    public ProgressSubscriberdialogtwo(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context, String message) {
        super(mSubscriberOnNextListener, context, message);
    }
}
