package com.tortavo.xyandroidplayskd.controller.listener;

import com.tortavo.xyandroidplayskd.QXCPlayParams;

/**
 * Reports user playback actions; every call carries the current QXCPlayParams.
 */
public interface QXCPlayBackSDKReportListener {


    /**
     * 视频播放/暂停
     *
     * @param status 播放状态 0(暂停) 1（播放）
     */
    void qxcReportPlayStatus(int status, QXCPlayParams qxcPlayParams);


    /**
     * seek操作
     *
     * @param fromTime 切换之前
     * @param toTime   切换后
     */
    void qxcReportSeek(int fromTime, int toTime, QXCPlayParams qxcPlayParams);


    /**
     * 切换媒体
     *
     * @param mediaType 切换的媒体类型
     */
    void qxcReportSwitchMediaType(int mediaType, QXCPlayParams qxcPlayParams);


    /**
     * 锁屏
     *
     * @param value 是否锁屏
     */
    void qxcReportLocakScreen(int value, QXCPlayParams qxcPlayParams);


    /**
     * 开启画中画
     */
    void qxcReportEnterPickInPic(int value, QXCPlayParams qxcPlayParams);


    /**
     * 双击屏幕
     */
    void qxcReportScreenDoubleClick(int value, QXCPlayParams qxcPlayParams);


    /**
     * 前后退
     */
    void qxcReportForwardReverse(int value, QXCPlayParams qxcPlayParams);


    /**
     * 切换全屏
     */
    void qxcReportSwitchFullScreen(int value, QXCPlayParams qxcPlayParams);

    /**
     * 添加后台播放
     */
    void qxcReportOpenPlayByBack(int value, QXCPlayParams qxcPlayParams);


    /**
     * 上报播放速率
     */
    void qxcReportPlayRate(double value, QXCPlayParams qxcPlayParams);


}
