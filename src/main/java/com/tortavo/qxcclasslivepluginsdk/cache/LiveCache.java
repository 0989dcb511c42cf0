/*
 * Keeps three playback switches (floating window, background play and audio-only) in fields backed
 * by the XYPreference app profile store. initCache reads each key and raises a flag only when the
 * stored text is exactly "true". Each setter updates its field first and then writes through
 * setCacheValue, so the field and the store agree after every set call.
 */
package com.tortavo.qxcclasslivepluginsdk.cache;

import android.content.Context;

import com.tortavo.classcommonlib.utils.storage.XYPreference;

public class LiveCache {

    private boolean isFloatWindow = true;
    private boolean isBackgrounPlay = true;
    private boolean isPlayOnlyAudio = false;

    private Context context;

    public LiveCache(Context context) {
        this.context = context;
    }

    /**
     * An absent key, or any text other than "true", leaves the field unchanged, so the two flags
     * that start true stay true here.
     */
    public void initCache() {
        //是否允许悬浮窗口
        if ("true".equals(XYPreference.getCustomAppProfile("isFloatWindow"))) {
            isFloatWindow = true;
        }
        //是否允许切后台播放
        if ("true".equals(XYPreference.getCustomAppProfile("isBackgrounPlay"))) {
            isBackgrounPlay = true;
        }
        //是否只播放音频
        if ("true".equals(XYPreference.getCustomAppProfile("isPlayOnlyAudio"))) {
            isPlayOnlyAudio = true;
        }
    }


    public void setFloatWindow(boolean floatWindow) {
        isFloatWindow = floatWindow;
        setCacheValue("isFloatWindow", isFloatWindow);
    }

    public void setBackgrounPlay(boolean backgrounPlay) {
        isBackgrounPlay = backgrounPlay;
        setCacheValue("isBackgrounPlay", isBackgrounPlay);
    }

    public void setPlayOnlyAudio(boolean playOnlyAudio) {
        isPlayOnlyAudio = playOnlyAudio;
        setCacheValue("isPlayOnlyAudio", isPlayOnlyAudio);
    }

    public boolean isBackgrounPlay() {
        return isBackgrounPlay;
    }

    public boolean isFloatWindow() {
        return isFloatWindow;
    }

    public boolean isPlayOnlyAudio() {
        return isPlayOnlyAudio;
    }

    /**
     * False is stored by removing the key, which initCache then reads the same as an absent key.
     */
    private void setCacheValue(String key, boolean flag) {
        if (flag) {
            XYPreference.addCustomAppProfile(key, "true");
        } else {
            XYPreference.removeAppProfile(key);
        }
    }

}
