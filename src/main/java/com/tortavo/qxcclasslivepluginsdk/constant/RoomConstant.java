/*
 * Integer codes for room entry results, classroom kinds, live status, media stream types and
 * screen orientation preference. The entry codes, classroom kinds and live status codes are final,
 * while the media type codes are plain statics that can be reassigned.
 */
package com.tortavo.qxcclasslivepluginsdk.constant;

public class RoomConstant {

    //进入房间错误返回码
    public final static int SUCCESS = 0;
    public final static int ERROR = -1;

    public final static int BIG_ROOM_SHAUNGSHI = 5;
    public final static int ERR500 = 500;
    public final static int NO_POWER_ENTER = 403;
    public final static int MORE_THAN_MAX_PEOPLE = 900;
    public final static int KICK = 701;

    //课堂模式
    public final static int MINI_ROOM = 0;
    public final static int BIG_ROOM = 1;
    public final static int BIG_ROOM1 = 2;
    public final static int FANGZHEN_ROOM = 101;

    //新直播模式
    public final static int MERGE_ROOM = 7;//混合课堂
    public final static int LIVE_TYPE_INTERACTION = 6;

    //直播状态
    public final static int LIVE_STATUS_LIVE = 0; //直播中
    public final static int LIVE_STATUS_END = 1;//直播结束

    /**
     * Static fields are set when the class loads, before any instance exists, so this instance
     * field starts at -1 even though it is declared above MEDIA_TYPE_NONE.
     */
    private int mediaType = RoomConstant.MEDIA_TYPE_NONE;

    // 视频流类型,-1代表未进入房间初始化状态, 1 代表音频, 2代表视频 , 3代表桌面共享
    public static int MEDIA_TYPE_NONE = -1;
    public static int MEDIA_TYPE_AUDIO = 1;
    public static int MEDIA_TYPE_VIDEO = 2;
    public static int MEDIA_TYPE_SHAREDESK = 3;
    public static int MEDIA_TYPE_BIGCAMERA = 4;
    public static int MEDIA_TYPE_VERSCREENLIVE = 6;


    /**
     * 屏幕控制
     */
    public static final int SCREEN_PREFER_HORIZONTIAL = 0,
            SCREEN_PREFER_VERTICAL = 1,
            SCREEN_FOLLOW_SYSTEN = 2,
            SCREEN_FORCE_HORIZONTIAL = 3;
}
