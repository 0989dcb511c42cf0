/*
 * Reports playback progress on a repeating timer on the main looper. The constructor records the
 * wall-clock start and schedules ClassTimeRunable to run after postTimeInterval. Each run reads
 * the current time from OnCurTime, stores it as stop progress, calls startReport, and then stores
 * the same value as start progress. As a result, each report covers the span since the previous
 * run. startReport builds the JSON, sends it through LiveCallbackGlobal only when progress has
 * advanced, resets the wall-clock start, and schedules the next run.
 */
package com.tortavo.xyandroidplayskd.custom;

import android.content.Context;
import android.os.Handler;

import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.utils.JsonUtils;

/**
 * 上报播放信息
 */

public class ReportPlayInfo {


    /**
     * Delay between runs: 5 * 60 * 1000 = 300000 ms.
     */
    private int postTimeInterval = 5 * 60 * 1000;
    /**
     * timeIn is the wall-clock start of the current reporting interval, in ms.
     */
    private long timeIn, timeOut;
    /**
     * Both progress values are held in seconds, because their setters divide by 1000.
     */
    private long startProgress = 0;
    private long stopProgress = 0;
    private float curRate = 1.0f;

    private Object exParam;

    private Handler handler;

    public void setOnCurTime(OnCurTime onCurTime) {
        this.onCurTime = onCurTime;
    }

    private OnCurTime onCurTime;

    private String name;
    private String token;

    private ClassTimeRunable classTimeRunable; //上课页面运行时间监听

    public interface OnCurTime {
        int getCurTime(); //当前课程时间
    }

    public ReportPlayInfo(Context context, String token, String userName,Object exParam) {
        // Bound to the main looper, so the runnable, and the onCurTime call inside it, execute on
        // the main thread.
        handler = new Handler(context.getMainLooper());
        this.token = token;
        this.name = userName;
        this.exParam = exParam;
        recordTimeIn();
        startTime();
    }

    /**
     * Any pending run is removed before posting, so at most one run of this runnable is queued at
     * a time.
     */
    public void startTime() {
        if (classTimeRunable == null) {
            classTimeRunable = new ClassTimeRunable();
        } else {
            handler.removeCallbacks(classTimeRunable);
        }
        handler.postDelayed(classTimeRunable, postTimeInterval);
    }

    /**
     * Cancels the pending report run; startTime schedules it again.
     */
    public void stopTime() {
        if (classTimeRunable != null) {
            handler.removeCallbacks(classTimeRunable);
        }
    }

    public void setStartProgress(long startProgress) {
        // Integer division truncates: for example, 65400 becomes 65.
        this.startProgress = startProgress / 1000;
    }

    public void setStopProgress(long stopProgress) {
        this.stopProgress = stopProgress / 1000;
    }

    public void setCurRate(float curRate) {
        this.curRate = curRate;
    }

    public class ClassTimeRunable implements Runnable {


        @Override
        public void run() {
            if (onCurTime != null) {
                int time = onCurTime.getCurTime();
                // If onCurTime is null or the time is not positive, startReport is not reached, so
                // nothing reschedules the timer. The chain then stops until startTime is called
                // again.
                if (time > 0) {
                    // Order matters: stop is set before the report and start after it. Example:
                    // 125000 then 185000 produces a report covering seconds 125 to 185.
                    setStopProgress(time);
                    startReport();
                    setStartProgress(time);
                }
            }
        }
    }


    public void recordTimeIn() {
        timeIn = System.currentTimeMillis();
    }

    public void startReport() {
        String version = "2.9.6";
        long curTime = System.currentTimeMillis();
        final String data = JsonUtils.createReportPlayInfoJson(token, name, version, timeIn, curTime, startProgress, stopProgress, curRate);
        LiveCallbackData liveCallbackData = new LiveCallbackData();
        liveCallbackData.setPlayInfoData(data);
        liveCallbackData.setExParams(exParam);
        liveCallbackData.setToken(token);
        // Example: start 60 and stop 60 sends nothing, but timeIn is still reset and the timer is
        // rescheduled below.
        if (stopProgress > startProgress) { //当且仅当结束时间大于开始时间的时候上报
            LiveCallbackGlobal.getInstance().call(LiveCallbackType.TYPE_REPORT_PLAYINFO_EVENT, liveCallbackData);
            KLog.d("ReportPlayInfo " + data);
        }
        // Reset even when the report was skipped, so the next interval's wall-clock window starts
        // from now.
        timeIn = curTime;
        startTime();
    }

}
