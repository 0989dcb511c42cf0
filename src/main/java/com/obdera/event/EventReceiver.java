/*
 * Called once per event; the type of the data depends on the tag.
 */
package com.obdera.event;

/**
 * Takes the events a screen hands on (a tag and its data).
 */
public interface EventReceiver {

    void onReceive(String tag, Object data);
}
