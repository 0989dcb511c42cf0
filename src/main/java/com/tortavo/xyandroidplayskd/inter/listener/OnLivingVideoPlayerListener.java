/*
 * Player event callbacks; KooVideoPlayer reports preparation, buffering stalls, errors and video
 * size changes through them.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnLivingVideoPlayerListener {

    void onPrepared();

    void onStuck(boolean stuck);


    void onError(int what, int extra);

    void onVideoSizeChanged(int width, int height);

    void onFirstRender();

}
