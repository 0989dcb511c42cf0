// Stand-in for RxEasyHttp (not served): the library's base API exception (obfuscated name d.a_2).
package com.zhouyou.http.d;

public class a_2 extends Exception {
    /** HTTP status or error code; -1 for a failure before a response arrived. */
    private final int code;

    public a_2(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public a_2(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
