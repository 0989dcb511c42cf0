package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

/**
 * Room information pushed by the room server once the room is joined; the room name is the title
 * shown on the multi-screen pages.
 */
public class RoomInfoEvent {
    private String roomToken;
    private String mediaId;
    private String title;

    public RoomInfoEvent(String roomToken, String mediaId, String title) {
        this.roomToken = roomToken;
        this.mediaId = mediaId;
        this.title = title;
    }

    public String getRoomToken() {
        return roomToken;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }
}
