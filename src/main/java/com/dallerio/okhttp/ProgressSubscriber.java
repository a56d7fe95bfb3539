/*
 * Ties a loading dialog to the lifetime of a request: onStart shows it, and the first terminal
 * event dismisses it and drops the reference. onStart runs on the thread that calls subscribe, so
 * subscribing must happen on the main thread for the dialog to show.
 */
package com.dallerio.okhttp;

import android.content.Context;

import com.dallerio.view.dialog.CustomProgressDialog;

import rx.Subscriber;

/**
 * Shows a CustomProgressDialog with the given message while the request runs, dismisses it when
 * the request completes or fails, and hands the result or the error to the listener.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private Context context;
    private String message;
    private CustomProgressDialog progressDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context, String message) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        this.message = message;
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(context);
            progressDialog.setMessage(message);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Dropping the reference lets the dialog, and the Context it holds, be released.
            progressDialog = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // A null listener is tolerated; an error then only closes the dialog.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; the dialog closes at onCompleted, which follows the last
        // item.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }
}
