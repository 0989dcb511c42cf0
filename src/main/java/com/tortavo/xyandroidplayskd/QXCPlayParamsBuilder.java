/*
 * Fluent builder for QXCPlayParams: each option setter stores a value and returns this, and build
 * copies the stored values into a new QXCPlayParams. The callback, product list and listener
 * methods work differently: they write into global singletons at once, and their values never
 * reach the built object. Construction clears LiveCallbackGlobal and ProductListData, so the
 * builder must be created first and callbacks and products registered after.
 */
package com.tortavo.xyandroidplayskd;

import com.tortavo.classcommonlib.GloadData.LiveCallback;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.ProductData;
import com.tortavo.classcommonlib.GloadData.ProductListData;
import com.tortavo.xyandroidplayskd.constant.PlayGlobal;
import com.tortavo.xyandroidplayskd.controller.listener.OnQXCBackListener;
import com.tortavo.xyandroidplayskd.controller.listener.QXCPlayBackSDKReportListener;

import java.util.List;

public class QXCPlayParamsBuilder {
    //回放路径
    public String path = null;

    private String token = null;

    private String playId = null;

    private String name = null;
    // 是否显示水印,默认显示水印
    private boolean isShowWaterMark = true;
    // 水印值
    public String waterMarkValue = null;
    // 显示标题
    public String title = null;
    // 开启网络状态的提示
    private boolean isToastNetStatusInfo = false;
    //允许使用移动网络
    private boolean isAllowMobileNetPlay = true;
    //水印颜色同水印的背景颜色
    private String waterMarkColor = "#40000000";
    //isBackgrounPlay  可选择是否使用后台播放
    private boolean isBackgrounPlay = true;
    //开启云笔记
    private boolean isOpenCloudNotes = true;
    //是否是音视频
    private boolean isAudio = false;


    /**
     * 额外参数
     */
    private Object exParam;

    //回退接口
    private OnQXCBackListener onQXCBackListener;

    //返回播放页面信息
    private QXCPlayBackSDKReportListener qxcPlayBackSDKReportListener;

    public QXCPlayParamsBuilder() {
        // A callback or product list registered through an earlier builder is therefore lost as
        // soon as another builder is constructed.
        LiveCallbackGlobal.getInstance().clean();
        ProductListData.getInstance().clean();
    }

    /**
     * 回放视频的token
     */
    public QXCPlayParamsBuilder token(String token) {
        this.token = token;
        return this;
    }

    /**
     * 回放的播放地址
     */
    public QXCPlayParamsBuilder path(String path) {
        this.path = path;
        return this;
    }

    /**
     * 用户的名称
     */
    public QXCPlayParamsBuilder name(String name) {
        this.name = name;
        return this;
    }

    /**
     * 是否显示水印，默认是显示的，需要时调用此方法
     */
    public QXCPlayParamsBuilder isShowWaterMark(boolean isShowWaterMark) {
        this.isShowWaterMark = isShowWaterMark;
        return this;
    }

    /**
     * 水印内容
     */
    public QXCPlayParamsBuilder waterMarkValue(String waterMarkValue) {
        this.waterMarkValue = waterMarkValue;
        return this;
    }

    /**
     * 回放视频的id
     */
    public QXCPlayParamsBuilder playId(String playId) {
        this.playId = playId;
        return this;
    }

    /**
     * 回放的标题
     */
    public QXCPlayParamsBuilder title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 是否在移动网络下允许播放
     *
     * @param allowMobileNetPlay
     * @return
     */
    public QXCPlayParamsBuilder isAllowMobileNetPlay(boolean allowMobileNetPlay) {
        isAllowMobileNetPlay = allowMobileNetPlay;
        return this;
    }

    /**
     * 相关课程
     *
     * @param plist
     * @return
     */
    public QXCPlayParamsBuilder productList(List<ProductData> plist) {
        // This is a static call into ProductListData, not a builder field, so the list takes
        // effect immediately, even if build is never called.
        ProductListData.addCourseList(plist);
        return this;
    }


    /**
     * 回调
     */
    public QXCPlayParamsBuilder addCallback(LiveCallback callback) {
        LiveCallbackGlobal.getInstance().setLiveCallback(callback);
        return this;
    }

    /**
     * 是否在播放时提示网络状态
     *
     * @param isToastNetStatusInfo
     * @return
     */
    public QXCPlayParamsBuilder isToastNetStatusInfo(boolean isToastNetStatusInfo) {
        this.isToastNetStatusInfo = isToastNetStatusInfo;
        return this;
    }

    /**
     * 水印颜色
     */
    public QXCPlayParamsBuilder waterMarkColor(String waterMarkColor) {
        this.waterMarkColor = waterMarkColor;
        return this;
    }

    /**
     * 是否使用后台播放
     *
     * @param backgrounPlay
     * @return
     */
    public QXCPlayParamsBuilder isBackgrounPlay(boolean backgrounPlay) {
        this.isBackgrounPlay = backgrounPlay;
        return this;
    }

    /**
     * 是否开启云笔记
     *
     * @param openCloudNotes
     * @return
     */
    public QXCPlayParamsBuilder openCloudNotes(boolean openCloudNotes) {
        this.isOpenCloudNotes = openCloudNotes;
        return this;
    }

    /**
     * @param isAudio 是否为音频
     */
    public QXCPlayParamsBuilder isAudio(boolean isAudio) {
        this.isAudio = isAudio;
        return this;
    }

    /**
     * 播放返回状态（停止播放，播放暂停，继续播放）
     *
     * @param qxcPlayBackSDKReportListener
     * @return
     */
    public QXCPlayParamsBuilder qxcPlayBackSDKReportListener(QXCPlayBackSDKReportListener qxcPlayBackSDKReportListener) {
        // Both listener setters write to PlayGlobal, which the constructor does not clear, so a
        // listener set through an earlier builder is not removed by creating a new builder.
        PlayGlobal.getInstance().setQxcPlayBackSDKReportListener(qxcPlayBackSDKReportListener);
        return this;
    }

    /**
     * 额外的参数
     *
     * @param exParam
     * @return
     */
    public QXCPlayParamsBuilder addExParams(Object exParam) {
        // exParam travels inside QXCPlayParams, so it has to be serializable if the params object
        // is serialized.
        this.exParam = exParam;
        return this;
    }

    /**
     * 添加返回事件
     */
    public QXCPlayParamsBuilder onQXCBackListener(OnQXCBackListener onQXCBackListener) {
        PlayGlobal.getInstance().setOnQXCBackListener(onQXCBackListener);
        return this;
    }

    public QXCPlayParams build() {
        // Arguments follow the constructor's parameter order exactly. Each call makes a fresh
        // object from the current field values. With no setters called, the result shows the
        // watermark in color "#40000000", allows mobile network, has background play and cloud
        // notes on and network toasts and audio mode off, and has null path, token, id, name,
        // title and watermark text.
        return new QXCPlayParams(path, token, playId, name,
                isShowWaterMark, waterMarkValue, title, waterMarkColor, isAllowMobileNetPlay, isToastNetStatusInfo,
                isBackgrounPlay, isOpenCloudNotes, isAudio, exParam);
    }
}
