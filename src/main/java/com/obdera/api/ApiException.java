/*
 * Checked exception that carries a failure code beside its message. The one-argument constructor
 * fills in CODE_UNKNOWN, so a caller can tell a failure without a server code from one the server
 * reported.
 */
package com.obdera.api;

/**
 * A request that failed: the server's failure code and message, or the reason it did not get
 * through.
 */
public class ApiException extends Exception {

    /** code of a failure that is not the server's (network, unreadable reply) */
    public static final int CODE_UNKNOWN = -1;

    private final int code;

    public ApiException(String message) {
        this(CODE_UNKNOWN, message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
