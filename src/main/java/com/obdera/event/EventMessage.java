/*
 * Immutable message: an int code for what happened and an untyped payload that the receiver casts
 * according to that code.
 */
package com.obdera.event;

/**
 * A message posted between the old screens: what happened (code) and what goes with it (data).
 */
public class EventMessage {

    private final int code;
    private final Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
