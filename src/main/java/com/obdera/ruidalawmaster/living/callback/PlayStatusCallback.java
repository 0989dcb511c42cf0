/*
 * Reports playback start, failure and end, plus showing and hiding a loading indicator, to a
 * replay screen.
 */
package com.obdera.ruidalawmaster.living.callback;

/**
 * What a replay screen is told about playback.
 */
public interface PlayStatusCallback {

    void onPlay();

    void onPlayError();

    void onPlayEnded();

    void showLoading();

    void hideLoading();
}
