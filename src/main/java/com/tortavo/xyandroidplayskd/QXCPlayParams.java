/*
 * Value object holding every option for one playback session, filled in one step by the single
 * constructor, which QXCPlayParamsBuilder calls. After construction only token and isBackgrounPlay
 * can change, through setToken and setBackgrounPlay. Because it implements Serializable,
 * serializing an instance throws NotSerializableException unless exParam is null or itself
 * serializable.
 */
package com.tortavo.xyandroidplayskd;

import java.io.Serializable;

public class QXCPlayParams implements Serializable {
    // 回放路径
    public final String path;

    // token 可通过 setToken 修改
    private String token;
    private final String playId;
    private final String name;

    // 是否显示水印,默认显示水印
    private final boolean isShowWaterMark;
    // 水印值
    private final String waterMarkValue;
    // 显示标题
    private final String title;
    //水印颜色
    private String waterMarkColor = "#40000000";
    // 开启网络状态的提示
    private boolean isToastNetStatusInfo = false;
    //允许使用移动网络
    private boolean isAllowMobileNetPlay = true;
    //isBackgrounPlay  可选择是否使用后台播放
    private boolean isBackgrounPlay = true;
    //开启云笔记
    private boolean isOpenCloudNotes = false;
    //是否是音视频
    private boolean isAudio = false;
    //额外参数
    private Object exParam;

    /**
     * Arguments are positional and several share a type, so swapping two booleans or two Strings
     * at a call site compiles but mixes up options. Nothing is checked or defaulted here, so nulls
     * pass straight through.
     */
    public QXCPlayParams(String path, String token, String playId, String name, boolean isShowWaterMark, String waterMarkValue, String title, String waterMarkColor, boolean isAllowMobileNetPlay, boolean isToastNetStatusInfo, boolean isBackgrounPlay, boolean isOpenCloudNotes, boolean isAudio, Object exParam) {
        this.path = path;
        this.token = token;
        this.playId = playId;
        this.name = name;
        this.isShowWaterMark = isShowWaterMark;
        this.waterMarkValue = waterMarkValue;
        this.title = title;
        this.waterMarkColor = waterMarkColor;
        this.isAllowMobileNetPlay = isAllowMobileNetPlay;
        this.isToastNetStatusInfo = isToastNetStatusInfo;
        this.isBackgrounPlay = isBackgrounPlay;
        this.isOpenCloudNotes = isOpenCloudNotes;
        this.isAudio = isAudio;
        this.exParam = exParam;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public String getPlayId() {
        return playId;
    }

    public String getName() {
        return name;
    }

    public boolean isShowWaterMark() {
        return isShowWaterMark;
    }

    public String getWaterMarkValue() {
        return waterMarkValue;
    }

    public String getTitle() {
        return title;
    }

    public String getWaterMarkColor() {
        return waterMarkColor;
    }

    public boolean isAllowMobileNetPlay() {
        return isAllowMobileNetPlay;
    }

    public boolean isToastNetStatusInfo() {
        return isToastNetStatusInfo;
    }

    public boolean isBackgrounPlay() {
        return isBackgrounPlay;
    }

    public void setBackgrounPlay(boolean backgrounPlay) {
        this.isBackgrounPlay = backgrounPlay;
    }

    public boolean isOpenCloudNotes() {
        return isOpenCloudNotes;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public Object getExParam() {
        return exParam;
    }
}
