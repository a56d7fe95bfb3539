// Stand-in for the AMap location SDK 1.x (com.amap.api.location.core.AMapLocException): that library is
// not served by any registry.
package com.amap.api.location.core;

/**
 * Result state of a location fix: error code 0 means the fix is valid.
 */
public class AMapLocException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public AMapLocException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
