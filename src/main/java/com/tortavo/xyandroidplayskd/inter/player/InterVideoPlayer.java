/*
 * Contract of a player view that the manager and the controllers drive. VideoPlayer calls setUp
 * with the address and headers and then start, where start(long) begins at a position; pause,
 * restart, seekTo and release move the player through its states. The is* queries report the play
 * state and the window mode (normal, full screen, tiny window), and callers check them before
 * acting.
 */
package com.tortavo.xyandroidplayskd.inter.player;

import java.util.Map;

/**
 * Operations of a replay/live video player view that controllers and activities drive.
 */
public interface InterVideoPlayer {

    void setUp(String url, Map<String, String> headers);

    void continueFromLastPosition(boolean continueFromLastPosition);

    void setSpeed(float speed);

    void start();

    void start(long skipToPosition);

    void restart();

    void pause();

    void seekTo(long time);

    void onlySeekTo(long time);

    void setVolume(int volume);

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    int getMaxVolume();

    int getPlayStatus();

    int getVolume();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    float getSpeed(float speed);

    long getTcpSpeed();

    void enterFullScreen();

    /**
     * The result tells whether full screen was left; VideoPlayerManager.onBackPressed passes it on
     * as whether the back press was used.
     */
    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    void enterVerticalScreenScreen();

    void releasePlayer();

    void release();
}
