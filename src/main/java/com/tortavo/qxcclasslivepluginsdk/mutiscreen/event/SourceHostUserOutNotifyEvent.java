/*
 * Immutable event holding a single user id, set once in the constructor.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

public class SourceHostUserOutNotifyEvent {
    private long userId;

    public SourceHostUserOutNotifyEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
