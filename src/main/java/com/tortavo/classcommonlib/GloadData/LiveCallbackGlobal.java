/*
 * Eagerly created singleton holding at most one LiveCallback. setLiveCallback replaces any earlier
 * one and clean drops it. call forwards the type and data to the stored callback and does nothing
 * when none is set.
 */
package com.tortavo.classcommonlib.GloadData;

/**
 * 全局直播回调分发单例
 */
public class LiveCallbackGlobal {
    private static LiveCallbackGlobal instance=new LiveCallbackGlobal();

    public static LiveCallbackGlobal getInstance() {
        return instance;
    }

    private LiveCallback liveCallback;


    public void setLiveCallback(LiveCallback liveCallback) {
        this.liveCallback=liveCallback;
    }

    public void clean(){
        this.liveCallback=null;
    }

    public void call(int type,LiveCallbackData data){
        if(liveCallback!=null){
            liveCallback.callback(type,data);
        }
    }

    public LiveCallback getLiveCallback(){
        return liveCallback;
    }
}
