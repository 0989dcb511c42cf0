package com.tortavo.classcommonlib.utils.playmode;

/**
 * mode is 1 for workspace ("data") and 0 for video.
 */
public interface OnPlayModeListener {
    /**
     * 播放模式解析完毕
     * @param mode
     * @param hasVideo
     * @param hasData
     */
    public void onResult(int mode, boolean hasVideo, boolean hasData);
}
