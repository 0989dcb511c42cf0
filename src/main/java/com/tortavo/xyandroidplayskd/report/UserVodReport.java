/*
 * Reports viewing progress on a timer: start() schedules a Runnable on the main looper that calls
 * report() after 120 seconds and then calls start() again, so it repeats until stop(). stop()
 * sends one last report and then cancels the pending callback. report() reads progress and a
 * millisecond timestamp from the listener and converts the timestamp to seconds. It skips negative
 * or unchanged progress, caps progress at 1 and passes it with the token to ApiUtils.reportData.
 */
package com.tortavo.xyandroidplayskd.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortavo.xyandroidplayskd.api.ApiUtils;

public class UserVodReport {
    private static final long INTERVAL = 120;
    private String token;
    private Context context;
    private OnUserVodReportListener onUserVodReportListener;
    public void setOnUserVodReportListener(OnUserVodReportListener onUserVodReportListener) {
        this.onUserVodReportListener = onUserVodReportListener;
    }
    public UserVodReport(Context context, String token) {
        this.token = token;
        handler = new Handler(Looper.getMainLooper());
    }
    private float lastPro = -1;
    private Handler handler;
    public void start(){
        // Removing first leaves at most one pending callback, so calling start() again restarts
        // the 120-second wait instead of adding a second timer.
        handler.removeCallbacks(myRunnable);
        handler.postDelayed(myRunnable,INTERVAL*1000);
    }
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            report();
            start();
        }
    };
    public void stop(){
        report();
        if(handler!=null && myRunnable!=null)
            handler.removeCallbacks(myRunnable);
    }
    public void report(){
        if (token == null)
            return;
        if (onUserVodReportListener != null) {
            float vodPro = onUserVodReportListener.getVodPro();
            long ts = onUserVodReportListener.getTs() / 1000;
            //如果观看进度为负数,那么不上报
            if (vodPro < 0)
            return;
            if (lastPro == vodPro)
            return;
            if (vodPro > 1)
            vodPro = 1;
            lastPro = vodPro;
            ApiUtils.reportData(this.token, vodPro, ts);
        }
    }
    public interface OnUserVodReportListener {
        float getVodPro();  //获取观看进度
        long getTs();       //获取时间戳
    }
}
