/*
 * Callback through which the player pushes its current playback position.
 */
package com.tortavo.xymain;

/**
 * 监听当前的播放进度
 */

public interface OnCurrentPositionListener {
    void onCurrentPositionUpdate(long currentPostion);
}
