/*
 * Process-wide static slots shared by the plugin: class parameters, the classroom controller, both
 * player views, the current layout mode and the audio-only flag, plus the three layout mode codes
 * that layoutMode takes.
 */
package com.tortavo.qxcclasslivepluginsdk.constant;

import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;
import com.tortavo.qxcclasslivepluginsdk.controller.ClassRoomController;
import com.tortavo.qxcclasslivepluginsdk.view.liveplayer.LivePlayerView;
import com.tortavo.xyandroidplayskd.view.playmedia.PlayMediaView;

public class GlobalData {
    public static QXCClassParams qxcClassParams;
    public static ClassRoomController classRoomController;
    public static LivePlayerView liveVideoPlayer;
    public static PlayMediaView playMediaView;


    /**
     * 布局模式
     * 0:顶部白板
     * 1:顶部视频
     * 2:全屏
     */
    public static int layoutMode = 0;

    public static boolean isOnlyAudio = false;

    public static final int LAYOUT_MODE_TOP_WB = 0;

    public static final int LAYOUT_MODE_TOP_VIDEO = 1;

    public static final int LAYOUT_MODE_FULLSCREEN = 2;


    /**
     * The float cast makes this 1.333..., a 4:3 ratio, because plain int division 4 / 3 would give
     * 1.
     */
    public static float videoScale = (float) 4 / 3;

}
