/*
 * Immutable failure record: a code and a message. The two negative constants are the locally
 * assigned codes for no network and an unreadable reply.
 */
package com.obdera.error;

/**
 * Why a request of an old screen failed: no network, a server error code, or an unreadable reply.
 */
public class LoadError {

    public static final int NO_NETWORK = -1;
    public static final int BAD_RESPONSE = -2;

    private final int code;
    private final String message;

    public LoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
