/*
 * Checked exception that pairs a message with an ErrorCode, so listeners can branch on
 * getErrorCode.
 */
package com.bokecc.sdk.mobile.live.Exception;

/**
 * SDK 异常，带错误码
 */
public class DWLiveException extends Exception {

    private final ErrorCode errorCode;

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
