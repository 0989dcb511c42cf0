/*
 * Fetches the list of dot marks through ApiUtils and hands the parsed beans to a listener,
 * repeating the fetch every 50 seconds while live. The constructor first asks only for self dot
 * marks to learn whether any exist. That answer sets isSelfDotMarks before the first real list
 * request and before polling starts. A main-looper Handler runs the poll, and each run both
 * fetches and reschedules itself; release stops the cycle.
 */
package com.tortavo.classcommonlib.sdk;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.ui.dots.dotmark.DotMarkBean;
import com.tortavo.classcommonlib.ui.dots.dotmark.DotMarkManager;

import java.util.List;

public class DotMarkHepler {


    // 直播时轮询打点列表的间隔(秒)
    private int reqdotmarkTime = 50;

    /**
     * One instance is reused for every post, so removeCallbacks in startTime and release can find
     * the pending run.
     */
    private ReqMarkLisrRunable reqMarkLisrRunable = new ReqMarkLisrRunable();
    private boolean isSelfDotMarks = false;
    private boolean isLive = true;
    /**
     * Passed inverted as the second request argument, so setLoadData only changes requests made
     * after the call.
     */
    private boolean isLoadData = true;
    private OnDotMarkHeplerListener onDotMarkHeplerListener;
    private DotMarkManager dotMarkManager;
    private String token;
    private Handler handler = null;

    public DotMarkHepler(Context context, boolean isLive, String token, OnDotMarkHeplerListener onDotMarkHeplerListener) {
        this.onDotMarkHeplerListener = onDotMarkHeplerListener;
        dotMarkManager = new DotMarkManager();
        this.token = token;
        this.isLive = isLive;

        // Uses the main looper, so each scheduled poll runs on the UI thread.
        handler = new Handler(context.getMainLooper());
        // The first request only finds out whether self dot marks exist; polling starts once it
        // returns, and on error the list is loaded without self dot marks.
        reqSelfDotMarkList();


    }


    private void startTime() {
        // Outside live mode nothing is scheduled, so the list is fetched only at start and on
        // switchDotsType.
        if (!isLive)
            return;

        // Dropping any pending run first keeps a single timer even when switchDotsType fetches
        // early; the delay is 50 × 1000 = 50000 ms.
        handler.removeCallbacks(reqMarkLisrRunable);
        handler.postDelayed(reqMarkLisrRunable, reqdotmarkTime * 1000);
    }


    private void startReqMarkList() {
        // Fetching and rescheduling happen together, so a failed fetch does not stop the polling.
        reqMarkList();
        startTime();
    }

    public void release() {
        if (handler != null && reqMarkLisrRunable != null)
            handler.removeCallbacks(reqMarkLisrRunable);
    }

    public class ReqMarkLisrRunable implements Runnable {
        @Override
        public void run() {
            startReqMarkList();
        }
    }


    private void reqSelfDotMarkList() {
        ApiUtils.reqdotmarklist(isLive, !isLoadData, true, token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object object) {

                if (object == null) {
                    isSelfDotMarks = false;
                } else {
                    JSONArray jsonArray = (JSONArray) object;
                    // Any non-empty array counts as having self dot marks; null, an empty array or
                    // an error means the general list is used.
                    if (jsonArray.size() == 0) {
                        isSelfDotMarks = false;
                    } else {
                        isSelfDotMarks = true;
                    }
                }
                startReqMarkList();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                isSelfDotMarks = false;
                startReqMarkList();
            }
        });

    }


    private void reqMarkList() {


        // The success object is cast to JSONArray, so the call must deliver an array or null.
        ApiUtils.reqdotmarklist(isLive, !isLoadData, isSelfDotMarks, token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object object) {

                if (object == null) {
                    dotMarkManager.formatDotMark(null);
                } else {
                    JSONArray jsonArray = (JSONArray) object;
                    dotMarkManager.formatDotMark(jsonArray);
                }


                if (onDotMarkHeplerListener != null) {
                    onDotMarkHeplerListener.onDotMarkRes(isSelfDotMarks, dotMarkManager.getDotMarkBeanList());
                }

            }


            // Errors are ignored: the previous list stays in the manager and the listener is not
            // called.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });


    }

    public void setLoadData(boolean loadData) {
        isLoadData = loadData;

    }

    public void switchDotsType() {
        // Flips between self and general marks and fetches again at once, which also restarts the
        // 50 second timer.
        isSelfDotMarks = !isSelfDotMarks;
        startReqMarkList();
    }

    /**
     * 回调
     */
    public interface OnDotMarkHeplerListener {
        void onDotMarkRes(boolean isSelfDotMarks, List<DotMarkBean> dotMarkBeanList);
    }
}
