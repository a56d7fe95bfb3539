/*
 * APIService calls exactly one of these for each handled outcome, through its main-thread Handler.
 */
package com.dallerio.facecheck.utils;

/**
 * Answer of a call to the verification service, delivered on the main thread.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(FaceException error);
}
