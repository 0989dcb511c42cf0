/*
 * Formats single log entries as JSON and posts them, keeping its configuration in static fields
 * that every instance shares. The four-argument constructor only overwrites that configuration,
 * and LogManage.build() is what calls it. The builder constructor does the work at once: it
 * formats the entry if its level is enabled, makes sure the HTTP client exists, optionally logs
 * the JSON to logcat and posts it. Until build() runs, no level is enabled and the URL is empty.
 */
package com.tortavo.classcommonlib.LogModule;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LogToServer {

    public static final int LEVEL_INFO = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_FATAL = 4;
    public static final int LEVEL_NOTICE = 5;
    /**
     * Shared by all instances and filled only by the four-argument constructor, which clears it
     * first.
     */
    private static Set printLogKindList = new HashSet();
    private static String postUrl = "";
    private static boolean isPrintToServer = true;
    private static boolean isPrintToConsole = true;


    /**
     * Level is inserted unquoted as a number, and a numeric userId is also unquoted, so a null
     * userId gives JSON null and a non-numeric id is quoted. For example, level 2, userId 7, info a"b
     * becomes {"level":2,"userId":7,"info":"a\"b","model":""}.
     */
    private static final String LOG_INFO_FORMAT = "{\"level\":%s,\"userId\":%s,\"info\":\"%s\",\"model\":\"%s\"}";
    private static final String TAG = "LOG_INFO_JSON";

    private static void postLogToServer(String url, String postHttpParam, OkHttpCallBack callback) {
        if (isPrintToConsole)
            Log.i(TAG, "toServerJson :  " + postHttpParam);
        if (!isPrintToServer) return;
        OKHttpUtils.postToServer(url, postHttpParam, callback);
    }

    private void postLogToServer(String url, String postHttpParam) {

        if (isPrintToConsole)
            Log.i(TAG, "toServerJson :  " + postHttpParam);
        if (!isPrintToServer) return;
        OKHttpUtils.postToServer(url, postHttpParam, null);
    }

    private static String getLogInfoJson(int level, String userId, String info, String model) {
        // The number test uses the trimmed id but inserts the original text, so ' 7 ' goes in as
        // is without quotes, while 'abc' is escaped and wrapped in double quotes.
        String id = userId == null || userId.trim().matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?") ? userId : "\"" + escapeJson(userId) + "\"";
        // String.format prints a null info or model as the word null inside the quotes.
        return String.format(LOG_INFO_FORMAT, level + "", id,
                escapeJson(info), escapeJson(model));
    }

    // escapes characters that would break the quoted JSON string values
    private static String escapeJson(String value) {
        if (value == null) return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    public LogToServer(ServerParamBuilder builder, OkHttpCallBack back) {
        String postStr;
        if (printLogKindList.contains(builder.level)) {
            postStr = getLogInfoJson(builder.level, builder.userId,
                    builder.info, builder.model);
        } else {
            // An empty body makes OKHttpUtils.postToServer return without sending a request, but
            // the console line is still written when console output is on.
            postStr = "";
        }

        // This must come before the post, since postToServer uses the client it creates; later
        // calls keep the existing client.
        OKHttpUtils.init();

        if (back != null) {
            postLogToServer(builder.url, postStr, back);
        } else {
            postLogToServer(builder.url, postStr);
        }
    }


    public LogToServer(String url, Set printLogKindList, boolean isPrintToServer,
                       boolean isPrintToConsole) {
        LogToServer.postUrl = url;
        LogToServer.printLogKindList.clear();
        LogToServer.printLogKindList.addAll(printLogKindList);
        LogToServer.isPrintToServer = isPrintToServer;
        LogToServer.isPrintToConsole = isPrintToConsole;
    }

    public static LogManage initLogManage(Context context, String postUrl) {
        return new LogManage(context, postUrl);
    }

    public static ServerParamBuilder initServerBuilder() {
        return new ServerParamBuilder(postUrl);
    }

}
