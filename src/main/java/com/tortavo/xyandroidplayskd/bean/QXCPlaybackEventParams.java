/*
 * Carries one playback event as an id and a type plus a time value; the two-argument constructor
 * leaves time at 0.
 */
package com.tortavo.xyandroidplayskd.bean;

public class QXCPlaybackEventParams {
    private long time = 0;
    private String eventId;
    private String eventType;

    /**
     * The argument named second is stored unchanged as time.
     */
    public QXCPlaybackEventParams(long second, String eventId, String eventType) {
        this.time = second;
        this.eventId = eventId;
        this.eventType = eventType;
    }

    public QXCPlaybackEventParams(String eventId, String eventType) {
        this.eventId = eventId;
        this.eventType = eventType;
    }

    public long getTime() {
        return time;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }
}
