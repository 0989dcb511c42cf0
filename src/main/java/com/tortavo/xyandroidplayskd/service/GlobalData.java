/*
 * Keeps playback state in static fields, so every class in the process reads and writes one shared
 * copy. reSetData clears most of it between sessions.
 */
package com.tortavo.xyandroidplayskd.service;

import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.bean.PlayBackLineManager;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;
import com.tortavo.xyandroidplayskd.utils.Connection;

import java.util.List;

/**
 * 播放相关的全局共享数据
 */
public class GlobalData {

    public static QXCPlayParams qxcPlayParams;
    public static List<VideoBean> videoBeans;

    public static VideoPlayer videoPlayer;
    public static Connection connection;

    public static boolean isSupportVideoPlay;
    public static boolean isSupportDataPlay;
    public static boolean isCachePlay;
    public static long totalTime;
    public static String realToken;
    public static PlayBackLineManager playVideoPlayBackLineManager; // 线路数据
    public static PlayBackLineManager playAudioPlayBackLineManager;
    public static PlayBackLineManager playDataPlayBackLineManager;
    public static int lineIndex;
    public static int mVideoIndex = -1;
    public static int mSpeedesIndex = 1; // 代表用户选了哪个速度进行播放

    public static final int PLAYTYPE_VIDEO = 0;
    public static final int PLAYTYPE_AUDIO = 1;
    public static final int PLAYTYPE_DATA = 2;

    /**
     * Both start at -1, the same value as PLAYTYPE_NONE, and reSetData puts them back to -1.
     */
    public static int storePlayType = -1;
    public static int lastPlayModeType = -1;
    public static final int PLAYTYPE_NONE = -1;

    /**
     * Sets session state back to null, false or PLAYTYPE_NONE. totalTime, isCachePlay, lineIndex,
     * mVideoIndex and mSpeedesIndex are not touched, so they keep their values into the next
     * session unless set again.
     */
    public static void reSetData() {
        isSupportVideoPlay = false;
        isSupportDataPlay = false;
        videoPlayer = null;
        connection = null;
        videoBeans = null;
        qxcPlayParams = null;
        storePlayType = PLAYTYPE_NONE;
        lastPlayModeType = -1;

        playDataPlayBackLineManager = null;
        playVideoPlayBackLineManager = null;
        playAudioPlayBackLineManager = null;
        realToken = null;
    }
}
