/*
 * Immutable event carrying a pair of audio and video state values, with no user id attached.
 */
package com.tortavo.qxcclasslivepluginsdk.mutiscreen.event;

public class UserAudioVideoNotifyEvent {
    private int audio = 0;
    private int video = 0;


    public UserAudioVideoNotifyEvent(int audio, int video) {
        this.audio = audio;
        this.video = video;
    }

    public int getAudio() {
        return audio;
    }

    public int getVideo() {
        return video;
    }
}
