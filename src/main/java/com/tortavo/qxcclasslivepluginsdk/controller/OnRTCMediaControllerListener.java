/*
 * Receives RTCMediaController's connect and media results, and supplies audio and video status
 * values, where 1 means push.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

public interface OnRTCMediaControllerListener {
    void onConnected();
    void onConnectError(int errorCode, String message);

    void onMediaSuccess(String message);

    void onMediaFaiure(String message);


    int getAudioStatus();

    int getVideoStatus();


}
