/*
 * Eager, process-wide singleton holding one shared OnQXCLiveBackListener. Any code can set or read
 * it, and clean() drops the reference so a later get returns null.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import com.tortavo.qxcclasslivepluginsdk.listener.OnQXCLiveBackListener;

public class LiveGobal {
    private static LiveGobal instance=new LiveGobal();

    public static LiveGobal getInstance(){
        return instance;
    }

    //公用的返回接口
    private OnQXCLiveBackListener onQXCLiveBackListener;


    public void setOnQXCLiveBackListener(OnQXCLiveBackListener onQXCLiveBackListener) {
        this.onQXCLiveBackListener = onQXCLiveBackListener;
    }

    public OnQXCLiveBackListener getOnQXCLiveBackListener(){
        return onQXCLiveBackListener;
    }


    public void clean(){
        onQXCLiveBackListener =null;
    }
}
