/*
 * Base RTMP addresses for pushing and pulling camera and audio streams and for pulling and
 * recording screen sharing. They are public static but not final, so any code can replace them at
 * runtime.
 */
package com.tortavo.qxcclasslivepluginsdk.constant;

public class MediaConstant {

    /**
     * 推流地址
     */
    public static String PUBLISH_MEDIA_ADDRESS = "rtmp://pushlive.stream.example/video/";

    /**
     * 推拉摄像头视屏音频流地址
     */
    public static String PULL_MEDIA_ADDRESS = "rtmp://pulllive.stream.example/video/";

    /**
     * 拉取桌面共享推流地址
     */
    public static String PULL_SCREEN_ADDRESS = "rtmp://pull.stream.example/video/";

    /**
     * 录制桌面共享推流地址
     */
    public static String SCREEN_RECODE_ADDRESS = "rtmp://push.stream.example/video/";


}
