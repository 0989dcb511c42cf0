/*
 * Keeps the live session's user and device fields in one shared instance. It turns each tracked
 * event (entering or leaving, network speed, stream pull errors, line switches) into a JSON string
 * and hands it to report together with an endpoint from Api. Every payload is the common fields
 * from getBaseJSON plus a numeric type and a nested repoData object holding the event's own
 * values. init should run first, because each payload reads the fields it stores at the moment the
 * event is built.
 */
package com.tortavo.classcommonlib.report;

import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.api.Api;

/**
 * 大数据上报
 */
public class ReportData {
    /**
     * 进入离开类型
     */
    public static int REPORT_TYPE_INOUT = 1001;
    /**
     * 获取网速类型
     */
    public static int REPORT_TYPE_SPEED = 2001;
    /**
     * 播放错误类型
     */
    public static int REPORT_TYPE_PULLSTREAM_ERROR = 3103;
    /**
     * 切换线路类型
     */
    public static int REPORT_TYPE_SWITCHSTREAMLINE = 3101;
    /**
     * 调用API的Token
     */
    private String token;
    /**
     * 直播id
     */
    private String liveId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 用户类型
     */
    private int userType;
    /**
     * 系统版本(示例：Android 5.0)
     */
    private String systemVer;
    /**
     * SDK版本(示例:1.1.1)
     */
    private String sdkVer;
    /**
     * 直播类型
     */
    private int liveType;
    /**
     * 达到4次上传网络信息
     */
    private int speedCount = 0;

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object, and
     * init overwrites its fields for each new session.
     */
    private static ReportData reportData = new ReportData();

    public static ReportData getInstance() {
        return reportData;
    }

    public void init(String token, String liveId, String userId, String userName, int userType, String systemVer, String sdkVer, int liveType) {
        this.token = token;
        this.liveId = liveId;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.systemVer = systemVer;
        this.sdkVer = sdkVer;
        this.liveType = liveType;
        // Restarting the counter makes a new session wait for four samples before its first speed
        // report.
        speedCount = 0;
    }


    /**
     * 大数据上报公用信息
     *
     * @return
     */
    private JSONObject getBaseJSON() {
        // A fresh object is built per call, so event fields added by one caller never carry into a
        // later payload; platform is fixed to Android.
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("liveId", liveId);
        json.put("userId", userId);
        json.put("userName", userName);
        json.put("userType", userType);
        json.put("platform", "Android");
        json.put("systemVer", systemVer);
        json.put("sdkVer", sdkVer);
        json.put("liveType", liveType);
        return json;
    }

    /**
     * 上报网速
     *
     * @param speed
     */
    public void reportSpeed(String speed) {
        // Only every fourth sample is sent. Calls one to three just count; the fourth resets the
        // counter to 0 and reports that call's speed, and the three earlier values are dropped.
        ++speedCount;
        if (speedCount >= 4) {
            speedCount = 0;
            JSONObject mainJson = getBaseJSON();
            mainJson.put("type", REPORT_TYPE_SPEED);
            JSONObject dataJson = new JSONObject();
            dataJson.put("speed", speed);
            mainJson.put("repoData", dataJson);
            String reportJson = mainJson.toJSONString();
            // Speed goes to its own endpoint, while the other three events share reportEventUrl.
            report(reportJson, Api.reportSpeedUrl);
        }
    }

    /**
     * 上报进入离开
     *
     * @param inOutType
     */
    public void reportInOut(int inOutType) {
        JSONObject mainJson = getBaseJSON();
        mainJson.put("type", REPORT_TYPE_INOUT);
        JSONObject dataJson = new JSONObject();
        dataJson.put("inOutType", inOutType);
        mainJson.put("repoData", dataJson);
        String reportJson = mainJson.toJSONString();
        report(reportJson, Api.reportEventUrl);
    }

    /**
     * 上报拉流失败
     *
     * @param msg
     * @param rtmpUrl
     */
    public void reportPullStreamError(String msg, String rtmpUrl) {
        JSONObject mainJson = getBaseJSON();
        mainJson.put("type", REPORT_TYPE_PULLSTREAM_ERROR);
        JSONObject dataJson = new JSONObject();
        dataJson.put("msg", msg);
        dataJson.put("rtmpUrl", rtmpUrl);
        mainJson.put("repoData", dataJson);
        String reportJson = mainJson.toJSONString();
        report(reportJson, Api.reportEventUrl);
    }

    /**
     * 上报切换线路
     *
     * @param oldSteamUrl
     * @param newSteamUrl
     */
    public void reportSwitchStreamLine(String oldSteamUrl, String newSteamUrl) {
        JSONObject mainJson = getBaseJSON();
        mainJson.put("type", REPORT_TYPE_SWITCHSTREAMLINE);
        JSONObject dataJson = new JSONObject();
        dataJson.put("oldLineUrl", oldSteamUrl);
        dataJson.put("newLineUrl", newSteamUrl);
        mainJson.put("repoData", dataJson);
        String reportJson = mainJson.toJSONString();
        report(reportJson, Api.reportEventUrl);
    }

    /**
     * Receives the serialized JSON and the target endpoint that each caller chooses.
     */
    public void report(String reportJson, String url) {
        //TODO 大数据上报
    }
}
