/*
 * Lets the replay view report a request to replay and the document panel opening or closing to its
 * screen.
 */
package com.obdera.ruidalawmaster.living.callback;

/**
 * What a replay screen is told about the user's actions on the replay view.
 */
public interface ReplayViewCallback {

    /** The user asked to play the replay again from the start. */
    void onReplayClicked();

    void onDocOpened();

    void onDocClosed();
}
