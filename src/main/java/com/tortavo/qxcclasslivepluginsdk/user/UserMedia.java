/*
 * Immutable holder pairing a user id with that user's video and audio values, all set once in the
 * constructor.
 */
package com.tortavo.qxcclasslivepluginsdk.user;

public class UserMedia {
    private int video;
    private int audio;
    private String userId;

    public UserMedia(String userId,int video, int audio) {
        this.userId = userId;
        this.video = video;
        this.audio = audio;
    }

    public String getUserId() {
        return userId;
    }

    public int getVideo() {
        return video;
    }

    public int getAudio() {
        return audio;
    }
}
