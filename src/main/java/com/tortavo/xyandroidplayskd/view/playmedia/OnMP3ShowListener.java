/*
 * Single callback carrying one flag: whether playback is audio-only.
 */
package com.tortavo.xyandroidplayskd.view.playmedia;

/**
 * Told whether the media window now plays an audio-only (mp3) file.
 */
public interface OnMP3ShowListener {
    void showMp3(boolean isMP3);
}
