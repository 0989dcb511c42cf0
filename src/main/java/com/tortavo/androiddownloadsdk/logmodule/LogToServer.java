/*
 * Formats log records as JSON and posts them through OKHttpUtils, keeping its configuration in
 * static fields that all instances share. LogManage.build() runs the second constructor to set the
 * post URL, the allowed levels and the console and server switches. initServerBuilder() then
 * copies the current URL into a ServerParamBuilder, whose post() runs the first constructor. That
 * constructor does the whole send at once, so the returned object holds no state of its own.
 */
package com.tortavo.androiddownloadsdk.logmodule;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LogToServer {
    private static final String TAG = "LOG_INFO_JSON";

    /**
     * Empty until LogManage.build() runs; a builder from initServerBuilder() keeps the value
     * current at that call, so later builds don't change it.
     */
    private static String postUrl = "";
    private static final String LOG_INFO_FORMAT = "{\"level\":%s,\"userId\":%s,\"info\":\"%s\",\"model\":\"%s\"}";
    /**
     * Holds boxed Integer levels and starts empty, so before build() every level is filtered out.
     */
    private static Set printLogKindList = new HashSet();
    private static boolean isPrintToServer = true;
    private static boolean isPrintToConsole = true;

    public static final int LEVEL_INFO = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_FATAL = 4;
    public static final int LEVEL_NOTICE = 5;


    public LogToServer(ServerParamBuilder builder, OkHttpCallBack callBack) {
        int level = builder.level;
        String json = "";
        // A level missing from the set leaves json empty, and OKHttpUtils.postToServer returns on
        // empty text, so nothing is sent and the callback is never called; the console line still
        // prints.
        if (printLogKindList.contains(level)) {
            json = getLogInfoJson(builder.level, builder.userId, builder.info, builder.model);
        }

        // The client must exist before postToServer uses it; init() builds it only on the first
        // call.
        OKHttpUtils.init();
        if (callBack != null) {
            postLogToServer(builder.url, json, callBack);
        } else {
            postLogToServer(builder.url, json);
        }
    }

    public LogToServer(String postUrl, Set printLogKindList,
                       boolean isPrintToServer,
                       boolean isPrintToConsole) {
        this.postUrl = postUrl;
        // Refills the shared set, so each build() replaces the levels seen by every instance.
        this.printLogKindList.clear();
        this.printLogKindList.addAll(printLogKindList);
        this.isPrintToServer = isPrintToServer;
        this.isPrintToConsole = isPrintToConsole;
    }

    /**
     * 创建log配置信息构建者
     *
     * @param context
     * @param postUrl
     * @return
     */
    public static LogManage initLogManage(Context context, String postUrl) {
        return new LogManage(context, postUrl);
    }


    /**
     * 初始化builder,并添加服务器地址
     *
     * @return
     */
    public static ServerParamBuilder initServerBuilder() {
        return new ServerParamBuilder(postUrl);
    }


    /**
     * 上传信息
     *
     * @param json
     * @param callBack
     */
    private static void postLogToServer(String url, String json, OkHttpCallBack callBack) {
        if (isPrintToConsole) {
            Log.i(TAG, "toServerJson :  " + json);
        }
        if (isPrintToServer) {
            OKHttpUtils.postToServer(url, json, callBack);
        }

    }

    /**
     * 上传信息
     *
     * @param json
     */
    private void postLogToServer(String url, String json) {
        if (isPrintToConsole) {
            Log.i(TAG, "toServerJson :  " + json);
        }
        if (isPrintToServer) {
            OKHttpUtils.postToServer(url, json, null);
        }

    }

    /**
     * 添加格式化
     *
     * @param level
     * @param userId
     * @param info
     * @param model
     * @return
     */
    private static String getLogInfoJson(int level, String userId, String info, String model) {
        // Values are escaped for JSON. Example: level 3, userId "7" gives
        // {"level":3,"userId":7,...}, with a numeric userId left unquoted; other ids are quoted.
        return String.format(LOG_INFO_FORMAT, "" + level, userIdJson(userId), escapeJson(info), escapeJson(model));
    }

    /**
     * Null is returned as is, and String.format writes it as a JSON null. The number test runs on
     * the trimmed id but returns it untrimmed; a leading zero fails the test, so "007" is sent
     * quoted.
     */
    private static String userIdJson(String userId) {
        if (userId == null || userId.trim().matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
            return userId;
        }
        return "\"" + escapeJson(userId) + "\"";
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
