/*
 * Checked exception that carries a failure code; the message goes to the superclass, so getMessage
 * returns it.
 */
package com.obdera.exception;

/**
 * A failed request as the old screens get it: the server's or the network's code and message.
 */
public class RequestException extends Exception {

    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
