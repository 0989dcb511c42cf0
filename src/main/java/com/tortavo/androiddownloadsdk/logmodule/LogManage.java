/*
 * Collects log settings (which levels to send, and whether to print to the console and post to the
 * server), then build() copies them into the static configuration that every LogToServer shares.
 */
package com.tortavo.androiddownloadsdk.logmodule;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class LogManage {
    private Set mPrintKindList = new HashSet();
    private boolean isPrintToConsole;
    private boolean isPrintToServer;
    private String mPostUrl;

    public LogManage(Context context, String postUrl) {
        mPostUrl = postUrl;
    }

    /**
     * Replaces the level set rather than adding to it; calling it with no levels leaves the set
     * empty, so no level gets sent.
     */
    public LogManage setLogKind(int... printLogKindList) {
        mPrintKindList.clear();
        for (int i = 0; i < printLogKindList.length; i++) {
            mPrintKindList.add(printLogKindList[i]);
        }
        return this;
    }

    public LogManage isPrintLogToServer(boolean isPrint) {
        this.isPrintToServer = isPrint;
        return this;
    }

    public LogManage isPrintLogToConsole(boolean isPrint) {
        this.isPrintToConsole = isPrint;
        return this;
    }

    public LogToServer build() {
        return new LogToServer(mPostUrl, mPrintKindList, isPrintToServer, isPrintToConsole);
    }
}
