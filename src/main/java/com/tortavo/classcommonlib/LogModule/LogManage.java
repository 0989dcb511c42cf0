/*
 * Collects log settings and hands them to LogToServer. The constructor sets up the crash handler,
 * and the chained setters record which levels to send and where output goes. build() then copies
 * these settings into LogToServer's shared static state. Call build() before
 * LogToServer.initServerBuilder(), because that builder takes its post URL from that state.
 */
package com.tortavo.classcommonlib.LogModule;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * log日志收集管理工具，
 * 使用方法例如：
 * .setLogKind(LogToServer.LEVEL_WARN,LogToServer.LEVEL_INFO...) 配置日志收集类型；
 * .isPrintLogToServer(true) 配置日志是否通过http发送到服务器保存
 * .isPrintLogToConsole(true) 配置日志是否在后台打印
 * .isOpenCrashLog(true) 配置是否开启异常捕获
 * 注意:一个应用只要一个实例，无需创建多个
 */
public class LogManage {
    /**
     * Holds Integer level codes; a builder's level is looked up here, so a level that is not
     * listed is never sent.
     */
    private Set printLogKindList;
    private boolean isPrintToServer;
    private boolean isPrintToConsole;
    private String postUrl;

    public LogManage(Context context, String postUrl) {
        CrashHandler.getInstance().init(context);
        this.printLogKindList = new HashSet();
        this.postUrl = postUrl;
    }

    public LogManage isOpenCrashLog(boolean isOpen) {
        CrashHandler.isOpenLog(isOpen);
        return this;
    }

    /**
     * Replaces the set rather than adding to it: calling with no levels leaves it empty, so no
     * entry is posted.
     */
    public LogManage setLogKind(int... levels) {
        this.printLogKindList.clear();
        for (int i = 0; i < levels.length; i++) {
            this.printLogKindList.add(levels[i]);
        }
        return this;
    }

    public LogManage isPrintLogToServer(boolean isPrintToServer) {
        this.isPrintToServer = isPrintToServer;
        return this;
    }

    public LogManage isPrintLogToConsole(boolean isPrintToConsole) {
        this.isPrintToConsole = isPrintToConsole;
        return this;
    }


    public LogToServer build() {
        return new LogToServer(postUrl, this.printLogKindList,
                this.isPrintToServer, this.isPrintToConsole);
    }
}
