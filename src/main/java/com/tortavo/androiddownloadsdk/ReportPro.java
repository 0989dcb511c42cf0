/*
 * Reports download progress to the server as byte deltas on a repeating timer. start posts a
 * runnable to a main-looper handler after interval seconds (60 gives 60000 ms); the runnable
 * reports and then calls start again, so reports repeat until stop removes it. setDownSize records
 * the running byte count, and report sends nowSize minus lastSize. lastSize moves forward only
 * when the server accepts a report, so a rejected delta is added into the next one.
 */
package com.tortavo.androiddownloadsdk;

import android.content.Context;
import android.os.Handler;

import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.classcommonlib.log.KLog;

import java.lang.ref.WeakReference;

public class ReportPro {
    private Handler mHandler;
    private ReportProThread reportProThread;
    private static String TAG = "ReportPro";
    private int interval = 60;
    private long nowSize = 0;
    private long lastSize = 0;
    private long totleSize = 0;
    private String token;
    private boolean isFirst = false;

    ReportPro(Context context,String token){
        mHandler = new Handler(context.getMainLooper());
        reportProThread = new ReportProThread(this);
        this.token = token;

    }

    public void start(){
        // removeCallbacks drops every pending post of this runnable, so repeated start calls never
        // stack more than one timer.
        stop();
        mHandler.postDelayed(reportProThread,interval * 1000);
    }

    public void stop(){
        mHandler.removeCallbacks(reportProThread);
    }

    public void report(){
        // The snapshot makes the success callback move lastSize to the value that was actually
        // sent, not to a nowSize updated while the request was in flight.
        final long freezeNowSize = nowSize;
        long reportSize = freezeNowSize -lastSize;
        totleSize += reportSize;
        KLog.d(TAG + " nowsize = "+nowSize+ " lastsize="+lastSize + " total = "+totleSize);
        KLog.d(TAG + " report = "+reportSize);
        ApiUtils.postDownStatus(token, reportSize, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                lastSize = freezeNowSize;
            }

            @Override
            public void onError(int code, String msg) {
                KLog.d(TAG + " onError" + msg);
            }
        });
    }

    public void reportForStop(){
        KLog.d(TAG + " reportForStop = ");
        report();
        stop();
    }


    public void setDownSize(long downSize){
        nowSize = downSize;
    }

    private class ReportProThread implements Runnable{
        private WeakReference<ReportPro> reference;


        ReportProThread(ReportPro reportPro){
            reference = new WeakReference<>(reportPro);
        }


        @Override
        public void run() {
            report();
            start();
        }
    }

    public void setStartSize(long startSize){
        // The start size is only taken while lastSize is still zero. For example, resuming at 5000
        // bytes makes the first delta count from 5000.
        if(lastSize == 0) {
            lastSize = startSize;
        }
    }
}
