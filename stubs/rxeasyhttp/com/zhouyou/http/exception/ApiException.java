// Stand-in for RxEasyHttp (not served): com.zhouyou.http.exception.ApiException.
package com.zhouyou.http.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ApiException extends com.zhouyou.http.d.a_2 {

    public static final int UNKNOWN = 1000;
    public static final int NETWORD_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int PARSE_ERROR = 1001;

    public ApiException(Throwable cause, int code) {
        super(cause, code);
    }

    public ApiException(String message, int code) {
        super(message, code);
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR);
        }
        if (e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, NETWORD_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
