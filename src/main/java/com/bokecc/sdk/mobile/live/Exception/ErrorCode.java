/*
 * Maps SDK error kinds to integer codes: zero means success and failures are negative.
 */
package com.bokecc.sdk.mobile.live.Exception;

/**
 * SDK 错误码
 */
public enum ErrorCode {
    SUCCESS(0),
    NOT_LOGIN(-1),
    NETWORK_ERROR(-2),
    PARSE_ERROR(-3),
    LOGIN_FAIL(-4),
    GET_PLAY_URL_FAILED(-5),
    INVALID_REQUEST(-6),
    REQUEST_CANCELED(-7);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear search by number; an unknown number
     * such as 5 returns null.
     */
    public static ErrorCode valueOf(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return null;
    }
}
