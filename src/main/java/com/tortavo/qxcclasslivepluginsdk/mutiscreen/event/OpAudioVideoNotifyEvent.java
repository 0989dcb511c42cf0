/*
 * Immutable event naming a destination user together with that user's audio and video state
 * values; the constructor sets them once and no setters exist.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

public class OpAudioVideoNotifyEvent {
    private int audio = 0;
    private int video = 0;
    private long destUserId;

    /**
     * The destination user id comes first here, ahead of audio and video.
     */
    public OpAudioVideoNotifyEvent(long destUserId,int audio, int video) {
        this.audio = audio;
        this.video = video;
        this.destUserId = destUserId;
    }

    public int getAudio() {
        return audio;
    }

    public int getVideo() {
        return video;
    }

    public long getDestUserId() {
        return destUserId;
    }
}
