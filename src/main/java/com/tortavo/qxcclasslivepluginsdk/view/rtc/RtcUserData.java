/*
 * Holds one stream's id and flags, its player view and the layout rect that RtcUserDataList
 * computes and BigClassRTCVideosView applies to the player.
 */
package com.tortavo.qxcclasslivepluginsdk.view.rtc;

import com.tortavo.classmedialib.MoreRtcVideoPlayer;

/**
 * 存放一个视频的各种标识
 */
public class RtcUserData {
    private String id;
    private boolean isVideo;
    private boolean isAudio;
    private boolean isTea;
    private boolean isLocal;

    private MoreRtcVideoPlayer rtcVideoPlayer;

    /**
     * Starts as a zero rect, so an entry that has not been laid out reads as zero size.
     */
    private Rect rect = new Rect(0, 0, 0, 0);

    public RtcUserData(String id, boolean isVideo, boolean isAudio, boolean isTea, boolean isLocal) {
        this.id = id;
        this.isVideo = isVideo;
        this.isAudio = isAudio;
        this.isTea = isTea;
        this.isLocal = isLocal;
    }

    public String getId() {
        return id;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public boolean isTea() {
        return isTea;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public MoreRtcVideoPlayer getRtcVideoPlayer() {
        return rtcVideoPlayer;
    }

    public void setRtcVideoPlayer(MoreRtcVideoPlayer rtcVideoPlayer) {
        this.rtcVideoPlayer = rtcVideoPlayer;
    }

    public void setRect(int x, int y, int w, int h) {
        if (rect == null) {
            rect = new Rect(x, y, w, h);
        }
        rect.setRect(x, y, w, h);
    }

    public boolean isEmpty() {
        return "".equals(id);
    }

    //得到一个默认的元素
    public static RtcUserData getDefault() {
        // Placeholder entry. syncUserRtcDatas matches this id prefix to drop placeholders on the
        // next sync, and with every flag false the layouts treat it as an ordinary non-teacher,
        // non-local user.
        return new RtcUserData("defalutrtc-" + System.currentTimeMillis(), false, false, false, false);
    }

    public Rect getRect() {
        return rect;
    }
}
