/*
 * Immutable event: a string tag naming the event and an untyped payload that the receiver casts
 * according to the tag.
 */
package com.obdera.event;

/**
 * An event handed to a screen: its tag and its data.
 */
public class DataEvent {

    private final String tag;
    private final Object data;

    public DataEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
