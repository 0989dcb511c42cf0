// Stand-in for RxEasyHttp (not served): com.zhouyou.http.exception.ApiException.
package com.zhouyou.http.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends Exception {

    public static final int UNKNOWN = 1000;
    public static final int NETWORD_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int PARSE_ERROR = 1001;

    /** HTTP status or error code; -1 for a failure before a response arrived. */
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR);
        }
        // Every other IOException, SSL failures included, ends up as NETWORD_ERROR here;
        // RxEasyHttp sorts more failure kinds into codes of their own.
        if (e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, NETWORD_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
