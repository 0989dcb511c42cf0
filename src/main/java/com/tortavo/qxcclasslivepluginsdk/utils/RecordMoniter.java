/*
 * Repeatedly reminds the user that recording is not on yet. start saves the start time and posts a
 * runnable delayed by time, two minutes by default. Each run reports the whole minutes elapsed
 * through the optional callback and posts itself again, until stop removes the pending post.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.os.Handler;

import com.tortavo.classcommonlib.log.KLog;

/**
 * 功能：监控录制是否开启
 */
public class RecordMoniter {

    /**
     * Delay in milliseconds between reminders.
     */
    private  int time = 2 * 60 * 1000;
    private  Handler handler;
    private  MyRunbable runbable;
    private  OnRecordMoniter onRecordMoniter;
    private  long startTime = 0;

    public RecordMoniter(int time, Handler handler) {
        this.time = time;
        this.handler = handler;
    }

    public RecordMoniter(Handler handler) {
        this.handler = handler;
    }

    public void setOnRecordMoniter(OnRecordMoniter onRecordMoniter) {
        this.onRecordMoniter = onRecordMoniter;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // Only start resets startTime. Reposts go through _start, so the elapsed minutes keep
        // counting from the first start.
        _start();
    }

    private void _start() {

        // Without a Handler, nothing is ever posted and no reminder fires.
        if (handler == null)
            return;

        if (runbable == null) {
            runbable = new MyRunbable();
        }
        handler.postDelayed(runbable, time);
        KLog.d("开始监听未打开录制");
    }

    public void stop() {
        if (runbable == null)
            return;

        if (handler == null)
            return;

        handler.removeCallbacks(runbable);
        KLog.d("停止监听未打开录制");
    }

    public interface OnRecordMoniter {

        void onCallback(String msg);

    }

    public class MyRunbable implements Runnable {

        @Override
        public void run() {
            // Integer division drops partial minutes: after 299000 ms, it gives 299 / 60 = 4.
            long l = (System.currentTimeMillis() - startTime) / 1000 / 60;
            KLog.d("未打开录制触发消息," + l);
            if (onRecordMoniter != null)
                onRecordMoniter.onCallback("您已直播"+l+"分钟，尚未开启录制");
            _start();
        }
    }

}
