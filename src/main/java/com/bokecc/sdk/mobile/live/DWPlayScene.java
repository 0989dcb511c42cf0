/*
 * Tells document callbacks whether an event comes from live or replay playback.
 */
package com.bokecc.sdk.mobile.live;

/**
 * 播放场景：直播 / 回放
 */
public enum DWPlayScene {
    LIVE,
    REPLAY
}
