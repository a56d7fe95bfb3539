/*
 * Message-only checked exception; APIService creates one for each failure, without a cause.
 */
package com.dallerio.facecheck.utils;

/**
 * A call to the verification service that failed: no connection, or the service's refusal.
 */
public class FaceException extends Exception {

    public FaceException(String message) {
        super(message);
    }
}
