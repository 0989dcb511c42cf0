package com.tortavo.xyandroidplayskd.controller.listener;

import android.view.View;

import com.tortavo.xyandroidplayskd.bean.SourceBean;
import com.tortavo.xyandroidplayskd.dialog.VideoClarity;

/**
 * Actions the controller view asks the player to carry out.
 */
public interface OnVideoPlayerControllerListener {

    /**
     * 当触点击后退键
     */
    void onBack();


    /**
     * 当点击播放/暂停按钮
     */
    void onRestartOrPause();

    /**
     * 当点击中间的图标
     */
    void onCenterStart();

    /**
     * @param isLocked 锁屏
     */
    void onLocked(boolean isLocked);

    /**
     * 进入全屏
     */
    void enterFullScreen();

    /**
     * 退出全屏
     */
    boolean exitFullScreen();

    /**
     * Reports whether the player is currently full screen.
     */
    boolean isFullScreen();

    /**
     * 是否可以全屏
     */
    boolean isCanFullScreen();

    /**
     * 切换画面大小
     */
    void onSwitchFull();

    /**
     * 跳转到某个位置，时长采用long来存储
     */
    void seekToForAll(long time);

    /**
     * 跳转到某个位置
     *
     * @param time 时长
     */
    void seekToForAll(int time);

    /**
     * 分享
     */
    void onShare();

    /**
     * 当视频加载错误后重试
     */
    void onRetry();

    /**
     * 当正在播放的时候的中断事件：来电，微信语音等
     */
    default void onAlarmAlert() {
    }

    /**
     * @param isConcurrent 并行调用？ 是的话VideoView后台播放 否的话dettach自己
     */
    void onHeadsetPlug(boolean isConcurrent);


    /**
     * Switches to the chosen clarity.
     */
    void checkoutClarity(VideoClarity videoClarity);

    /**
     * Sets the source together with the index to play within it.
     */
    void setScouce(SourceBean sourceBean, int playIndex);

    /**
     * 切换不同的媒体
     *
     * @param v         view
     * @param playIndex 正在播放的index
     */
    void switchPlaySource(View v, int playIndex);

    /**
     * 当切换2g 3g 4g的时候
     */
    void onNetworkCutting();

    /**
     * 更新当前网速
     */
    void onUpdateNetSpeedProgress();

    /**
     * Sets the playback speed as a rate multiplier.
     */
    void setSpeed(float speed);

    /**
     * Sets the volume as an int value.
     */
    void setVolume(int volume);


}
