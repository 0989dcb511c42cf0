/*
 * Process-wide holder of the player in use. Setting a new player releases the previous one first,
 * so at most one player is held here at a time. Pause and resume act only in the matching play
 * states. The back key can be routed here so that full screen or the tiny window is left first.
 */
package com.tortavo.xyandroidplayskd.manager;

import com.tortavo.xyandroidplayskd.inter.player.InterVideoPlayer;

/**
 * Keeps the one player that is playing now, so that it can be released from anywhere.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager sInstance;
    private InterVideoPlayer mVideoPlayer;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    public InterVideoPlayer getCurrentVideoPlayer() {
        return mVideoPlayer;
    }

    public void setCurrentVideoPlayer(InterVideoPlayer videoPlayer) {
        // Setting the same player again does nothing, so the player in use is not released by
        // mistake.
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void suspendVideoPlayer() {
        // Buffering while playing counts as playing, so it is paused too.
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    public void resumeVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Cleared so that later calls find no player and do nothing.
            mVideoPlayer = null;
        }
    }

    public boolean onBackPressed() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isFullScreen()) {
                return mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                return mVideoPlayer.exitTinyWindow();
            }
        }
        return false;
    }
}
