/*
 * Probes the configured speed URL every 15 seconds and reports the averaged request delay to an
 * optional listener and over EventBus. start() fills the URL list and posts runnable on a Handler.
 * Each run first reports the delays collected in the previous cycle through setDelay. It then
 * fires fresh GET requests whose success callbacks overwrite placeholder entries in delayBeans.
 * Reports therefore lag one cycle, and the first arrives about 30 seconds after start. stop,
 * cleanTime and clean remove the pending runnable, and clean also drops the singleton.
 */
package com.tortavo.classcommonlib.utils.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专门针对于请求的延迟检测
 */
public class SpeedManager {
    private static SpeedManager mInstance = null;
    private final int MAXSPEEDTEST_COUNT = 3;//最大测试次数
    private int speedTestCount = 0;//测试次数计数器
    private final int MAX_SPEED_VALUE = 500;//超过这个值是网络慢给与提示
    private boolean isNeedShow = false; //是否需要提示
    private long lastShowTime = 0;
    private long internalTime = 60;//提示间隔(秒)
    private Handler handler;
    private List<String> urls;//测试的链接地址
    private List<DelayBean> delayBeans = new ArrayList<>();//记录延迟的列表
    private SpeedManager() {
        // Bound to the current thread's looper, so the probe runnable runs on the thread that
        // first called getInstance.
        handler = new Handler(Looper.myLooper());
    }

    public static SpeedManager getInstance() {

        if (mInstance == null) {
            synchronized (SpeedManager.class) {
                if (mInstance == null) {
                    mInstance = new SpeedManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置延迟回调
     *
     * @return
     */
    public SpeedManager setDelayLinstener(OnDelayLinstener onDelayLinstener) {
        this.onDelayLinstener = onDelayLinstener;
        return this;
    }

    public void start() {
        urls = new ArrayList<>();
        urls.add(Api.speedUrl);
        //先关闭再打开
        handler.removeCallbacks(runnable);
        startCount();
    }

    public void stop() {
        handler.removeCallbacks(runnable);
    }

    /**
     * 延迟回调接口
     */
    private OnDelayLinstener onDelayLinstener;

    /**
     * 定时器
     */
    private void startCount() {
        long tick = 15 * 1000;
        long systemTime;

        systemTime = SystemClock.uptimeMillis() + tick;
        handler.postAtTime(runnable, systemTime);
    }

    private void setDelay() {
        if (delayBeans == null || delayBeans.size() == 0) {
            return;
        }
        //获取平均的延迟数值
        long delay = 0;
        for (int i = 0; i < delayBeans.size(); i++) {
            delay = delay + delayBeans.get(i).delay;
        }

        double avgDelay = 1.0 * delay / delayBeans.size();

        //计算网络等级
        int level = getSpeedLevel(avgDelay);
        // The listener is optional; the SpeedEvent below is posted on every report whether or not
        // one is set.
        if (delayBeans.size() > 0 && onDelayLinstener != null) {
            onDelayLinstener.onDelay(avgDelay);
            onDelayLinstener.onLevel(level);
        }
        EventBus.getDefault().post(new SpeedEvent(avgDelay, level));
        // The first slow cycle only starts the timer; NedBadEvent is posted when the delay is
        // still high more than internalTime seconds later.
        if (avgDelay > MAX_SPEED_VALUE) {
            if (!isNeedShow) {
                lastShowTime = System.currentTimeMillis() / 1000;
                internalTime = 60;
                isNeedShow = true;
            } else {
                // Example with slow reports at 0, 15, 30, 45, 60 and 75 seconds: 60 > 60 fails, so
                // the first NedBadEvent fires at 75, after which internalTime is 600 and later
                // events come more than ten minutes apart; isNeedShow is never cleared here, so
                // fast cycles in between do not restart the wait.
                if ((System.currentTimeMillis() / 1000) - lastShowTime > internalTime) {
                    internalTime = 600;
                    lastShowTime = System.currentTimeMillis() / 1000;
                    EventBus.getDefault().post(new NedBadEvent());
                }
            }
        }
    }

    /**
     * 对获得的网址列表进行测试
     */
    private void startMeasurement() {
        // Reports the previous cycle before clearing; on the very first run the list is empty, so
        // nothing is reported.
        if (delayBeans.size() > 0) {
            setDelay();
        }
        delayBeans.clear();

        for (int i = 0; i < urls.size(); i++) {
            // 未返回时按10000毫秒计
            delayBeans.add(new DelayBean(urls.get(i), 10000));
            final long startTime = System.currentTimeMillis();
            final int finalI = i;
            RestClient.builder()
                    .url(urls.get(i))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Half the round trip is taken as the delay: a response after 240 ms
                            // records 120, which is level 3.
                            long time = (System.currentTimeMillis() - startTime) / 2;
                            // Replaces the placeholder at the same index, so a request that errors
                            // or fails keeps 10000, which pulls the average up to level 7 with a
                            // single URL.
                            delayBeans.set(finalI, new DelayBean(urls.get(finalI), time));
                        }
                    }).error(new IError() {
                @Override
                public void onError(int code, String msg) {
                }
            }).failure(new IFailure() {
                @Override
                public void onFailure() {

                }
            }).build().get();
        }
    }

    public void cleanTime(){
        handler.removeCallbacks(runnable);
    }

    public void clean() {
        cleanTime();
        // The next getInstance builds a fresh manager with an empty delay list, reset hint state
        // and a Handler on that caller's looper, so the listener must be set again.
        mInstance=null;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            KLog.d("speedtest---");
            startMeasurement();
            // Re-posting after each run keeps the 15-second cycle going until stop, cleanTime or
            // clean removes it.
            startCount();
        }
    };

    /**
     * Maps the average delay in ms to 1 (lowest delay) through 7: bounds 50, 100 and 200 are
     * inclusive, 300, 500 and 1000 exclusive, so 300 gives 5 and 1000 gives 7.
     */
    private int getSpeedLevel(double delay) {
        int level = 0;
        if (delay <= 50) {
            level = 1;
        } else if (delay <= 100) {
            level = 2;
        } else if (delay <= 200) {
            level = 3;
        } else if (delay < 300) {
            level = 4;
        } else if (delay < 500) {
            level = 5;
        } else if (delay < 1000) {
            level = 6;
        } else {
            level = 7;
        }
        return level;
    }

}
