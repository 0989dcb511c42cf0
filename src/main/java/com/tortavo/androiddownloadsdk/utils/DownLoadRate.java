/*
 * Measures download speed on the main thread. startMeasureRate seeds a baseline size and starts a
 * Runnable that reposts itself every count seconds and sends message 1 to a Handler. The Handler
 * reports the growth since the previous tick divided by the interval. The caller feeds the current
 * size through setFileSizePerSec between ticks. isFinished gates the loop: start proceeds only
 * while it is true and stop sets it back, so stop must run before each restart.
 */
package com.tortavo.androiddownloadsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tortavo.classcommonlib.log.KLog;

/**
 * 滚动 下载速率测定
 */
public class DownLoadRate {


    private boolean isFinished = true;

    private Handler mHandler;
    private float count = 1;//一次读秒   unit   为秒

    private long nowSize = 0;
    private long lastSize = 0;


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinished) {
                return;
            }
            // Reposting before sending the message keeps the period steady, and a count changed by
            // setIntervalTime takes effect from the next post.
            mHandler.postDelayed(mRunnable, (long) (count * 1000));
            Message _msg = mHandler.obtainMessage();
            _msg.what = 1;
            mHandler.sendMessage(_msg);
        }
    };


    public interface DownLoadRateListener {
        void onDownRate(long rate);
    }


    public DownLoadRate(Context ctx, final DownLoadRateListener downLoadRateListener) {

        mHandler = new Handler(ctx.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (downLoadRateListener != null) {
                        if (count != 0) {
                            KLog.d("downLoadRateListener 1nowSize = " + nowSize + "  lastSize  = " + lastSize);
                            // Reports only with a nonzero baseline and a size that has not shrunk:
                            // count 0.5, lastSize 1000 and nowSize 5000 give (5000-1000)/0.5 =
                            // 8000 per second. A start at size 0 skips the first report and only
                            // takes nowSize as the new baseline.
                            if (nowSize >= lastSize && lastSize != 0) {
                                downLoadRateListener.onDownRate((long) ((nowSize - lastSize) / count));
                                KLog.d("downLoadRateListener_callback 2nowSize = " + nowSize + "  lastSize  = " + lastSize);
                            }
                            lastSize = nowSize;
                            KLog.d("downLoadRateListener_callback 3nowSize = " + nowSize + "  lastSize  = " + lastSize);
                        }


                    }
                }
            }
        };
    }

    /**
     * 设置测算 下载速率的间隔时间
     */
    public void setIntervalTime(float time) {
        count = time;
    }

    /**
     * 开始测定 传入当前文件大小
     */
    public void startMeasureRate(long fileSize) {
        if (!isFinished) {
            return;
        }
        // Clears any pending tick and both sizes before the new baseline is set.
        endMeasureRate();
        lastSize = fileSize;
        isFinished = false;
        mHandler.postDelayed(mRunnable, (long) (count * 1000));
    }

    public void setFileSizePerSec(long nowSize) {
        this.nowSize = nowSize;

    }


    /**
     * 停止测定
     */
    public void endMeasureRate() {
        mHandler.removeCallbacks(mRunnable);
        nowSize = 0;
        lastSize = 0;
        KLog.d("downLoadRateListener_callback endMeasureRatenowSize = " + nowSize + "  lastSize  = " + lastSize);
    }


    public void stop() {
        KLog.d("downLoadRateListener_callback stopnowSize = " + nowSize + "  lastSize  = " + lastSize);
        this.lastSize = 0;
        this.nowSize = 0;
        // Setting isFinished makes an already-queued tick return without reposting, and it
        // re-enables startMeasureRate.
        isFinished = true;
        endMeasureRate();
    }
}
