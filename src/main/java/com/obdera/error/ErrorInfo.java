/*
 * Immutable pair of a failure code and the message to show, both set once in the constructor.
 */
package com.obdera.error;

/**
 * A failed request as the old screens' views receive it: a code and a message to show.
 */
public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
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
