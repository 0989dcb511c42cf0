/*
 * Shared integer codes for the playback SDK: the media type of a stream, which screen layout is
 * used, which pane sits on top, and a play-mode error code.
 */
package com.tortavo.xyandroidplayskd.constant;

public class Constant {

    public static int MEDIA_TYPE_NONE = -1; //代表暂未设置类型
    public static int MEDIA_TYPE_AUDIO = 1; //音频
    public static int MEDIA_TYPE_VIDEO = 2; //视频
    public static int MEDIA_TYPE_SHAREDESK = 3;//PPT
    public static int MEDIA_TYPE_BIGCAMERA = 4; //大屏小屏(常规摄像头)(PPT)
    public static int MEDIA_TYPE_VERSCREENLIVE = 6;
    /**
     * Holds the same value, -100, as ERROR_CODE_PLAYMODE below.
     */
    public static int NO_READY =-100;



    //控制界面的布局类型
    public static final int LAYOUT_TYPE_ONLYVIDEO = 0;//只有老视频 没有摄像头
    public static final int LAYOUT_TYPE_VIDEO_WB = 1;//同时有视频和摄像头

    /**
     * Switch codes reuse 0 and 1 from the layout types, so they only mean something when compared
     * with other switch codes.
     */
    public static final int LAYOUT_SWITCH_TOP_WB = 0;//将ppt放上面
    public static final int LAYOUT_SWITCH_TOP_VIDEO = 1;//将老视频放上面

    public static final int ERROR_CODE_PLAYMODE = -100;//播放模式类型错误



}
