/*
 * Polls on a java.util.Timer: start cancels any running timer, creates a new one, and schedules a
 * BaseTimerTask built with this listener, first after 10 seconds and then every 10 seconds.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import com.tortavo.classcommonlib.utils.timer.BaseTimerTask;
import com.tortavo.classcommonlib.utils.timer.ITimerListener;

import java.util.Timer;

public class RoomNumListener implements ITimerListener {

    private Timer mTimer;
    private String token;
    private OnRoomNumListener onRoomNumListener;

    public RoomNumListener(String token) {
        this.token = token;
    }

    public void setOnRoomNumListener(OnRoomNumListener onRoomNumListener) {
        this.onRoomNumListener = onRoomNumListener;
    }

    public void start() {
        // A cancelled Timer cannot be reused, so stop sets it to null and a fresh Timer is created
        // here.
        stop();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        BaseTimerTask timerTask = new BaseTimerTask(this);
        mTimer.schedule(timerTask, 10000, 10000);
    }

    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onTimer() {

    }

    public interface OnRoomNumListener{
        /**
         * 给出当前人数
         */
        void onRoomNum(int num);
    }
}
