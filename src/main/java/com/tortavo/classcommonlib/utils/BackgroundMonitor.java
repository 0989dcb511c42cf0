/*
 * Schedules a single exit callback on the main thread, depending on whether the app is in the
 * background and whether the main screen is showing. pause, resum, setActivity and
 * setBackAndActivity update the flags and call updateStatus. It cancels the pending MyThread and,
 * when the state calls for it, posts it again, so every qualifying call restarts the countdown.
 * Before setActivity(true) the timer is 3 hours and needs both off-main-screen and background;
 * afterwards it is 1 hour whenever the main screen is not showing.
 */
package com.tortavo.classcommonlib.utils;

import android.content.Context;
import android.os.Handler;

import com.tortavo.classcommonlib.log.KLog;

public class BackgroundMonitor {
    //APP进入后台 移出屏幕，进入观察者列表
    //当用户主动触发后台，非主界面进行3小时的倒计时
    //其他情况倒计时配置
    public static final int EXIT_ROOM_WHEN_BACK_1 = 1 * 60 * 60;// 1h
    public static final int EXIT_ROOM_WHEN_BACK_3 = 3 * 60 * 60;// 进入后台移出屏幕之后3小时直接退出题目
    private Context context;
    private Handler handler;
    private MyThread myThread;
    private OnBackgroundMonitorCallback onBackgroundMonitorCallback;
    private boolean isActivity = false;//是否再前台
    private boolean isBackground = true;//这个不能知道当前的状态 pause resum只是被调用时候的触发状态
    private boolean isPlayed = false;//正在发直播

    public BackgroundMonitor(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
        myThread = new MyThread();
    }

    public void setOnBackgroundMonitorCallback(OnBackgroundMonitorCallback onBackgroundMonitorCallback) {
        this.onBackgroundMonitorCallback = onBackgroundMonitorCallback;
    }

    public void pause() {
        // Once isPlayed is true, pause and resum do nothing at all.
        if (!isPlayed) {
            isBackground = true;
            updateStatus();
        }
    }

    public void resum() {
        if (!isPlayed) {
            isBackground = false;
            updateStatus();
        }
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
        if (activity) {
            // isPlayed is only ever set to true, so from here on updateStatus uses the 1-hour
            // rule.
            isPlayed = true;
        }
        updateStatus();
    }

    public void setBackAndActivity(boolean background, boolean activity) {
        isBackground = background;
        this.isActivity = activity;
        updateStatus();
    }

    public void updateStatus() {//更新状态
        if (!isPlayed) {//还没发过直播
            if (!isActivity && isBackground) {//主页以外且APP在后台
                KLog.d("BackgroundMonitor : 开始监听");
                if (handler != null)
                    handler.removeCallbacks(myThread);
                if (handler != null)
                    handler.postDelayed(myThread, EXIT_ROOM_WHEN_BACK_3 * 1000);
            } else {//主页面或者APP在前台
                KLog.d("BackgroundMonitor : 移除监听");
                if (handler != null)
                    handler.removeCallbacks(myThread);
            }
            return;
        }
        if (isActivity) {//主界面直接移除监听
            KLog.d("BackgroundMonitor : 移除监听");
            if (handler != null)
                handler.removeCallbacks(myThread);
        }
        else//非主页面开始监听APP前后都算
        {
            KLog.d("BackgroundMonitor : 开始监听");
            if (handler != null)
                handler.removeCallbacks(myThread);
            if (handler != null)
                handler.postDelayed(myThread, EXIT_ROOM_WHEN_BACK_1 * 1000);
        }
    }

    public void destory() {
        handler.removeCallbacks(myThread);
        // With handler null, the null checks in updateStatus skip all scheduling afterwards.
        handler = null;
        myThread = null;
    }

    public final class MyThread implements Runnable {
        @Override
        public void run() {
            KLog.d("BackgroundMonitor : 时间已到，准备退出");
            if(onBackgroundMonitorCallback!=null)
            onBackgroundMonitorCallback.onExit();
        }
    }

    public interface OnBackgroundMonitorCallback {
        void onExit();
    }
}
