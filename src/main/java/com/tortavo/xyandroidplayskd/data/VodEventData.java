/*
 * Fetches a replay's event marks for a token when constructed and, as playback advances, reports
 * each mark whose second falls between the previous tick and the current one. Marks are kept in
 * ascending time order so runTime can stop at the first one past the current second.
 */
package com.tortavo.xyandroidplayskd.data;

import com.tortavo.xyandroidplayskd.api.ApiUtils;
import com.tortavo.xyandroidplayskd.bean.QXCPlaybackEventParams;

import java.util.List;

/**
 * 回放标注数据的处理
 */
public class VodEventData {

    /**
     * Null until getVodDots succeeds; an error leaves it null, and runTime then reports nothing.
     */
    private List<QXCPlaybackEventParams> playbackEventParamsList;
    private OnVodEventDataListener onVodEventDataListener;
    public void setOnVodEventDataListener(OnVodEventDataListener onVodEventDataListener) {
        this.onVodEventDataListener = onVodEventDataListener;
    }

    private String token;

    public VodEventData(String token) {
        this.token = token;
        loadData();
    }

    private void loadData() {

        ApiUtils.getVodDots(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object bean) {
                playbackEventParamsList = (List<QXCPlaybackEventParams>) bean;
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * Last seen playback second; starting at -1 lets a mark at second 0 fire on the first tick.
     */
    private long lastTs = -1;

    /**
     * 外面播放时处理标注的调用
     *
     * @param time     播放时间（毫秒）
     * @param isMyPlay 是否是播放器时间回调
     */
    public void runTime(long time, boolean isMyPlay) {
        // Times arrive in milliseconds and are compared in whole seconds. Only forward player
        // ticks fire marks; a seek or a backward tick just moves lastTs, so marks in between are
        // skipped. Example: lastTs 10, now 12, marks at 10, 11, 12 and 13 report 10 and 11; 12
        // waits for the next tick and 13 ends the scan.
        int times = (int) (time / 1000);
        if (isMyPlay && lastTs <= times && playbackEventParamsList != null) {
            for (int i = 0; i < playbackEventParamsList.size(); i++) {
                QXCPlaybackEventParams params = playbackEventParamsList.get(i);
                if (params == null) continue;
                if (params.getTime() >= lastTs && params.getTime() < times) {
                    if (onVodEventDataListener != null) {
                        onVodEventDataListener.onEventData(params);
                    }
                } else if (params.getTime() > times) {
                    lastTs = times;
                    return;
                }
            }
            lastTs = times;
            return;
        }
        lastTs = times;
    }

    /**
     * Inserts before the first mark with a strictly larger time, so marks with equal times keep
     * arrival order; it relies on the list having been loaded.
     */
    public void addVodEvent(QXCPlaybackEventParams qxcPlaybackEventParams) {
        // 按时间升序插入
        for (int i = 0; i < playbackEventParamsList.size(); i++) {
            QXCPlaybackEventParams params = playbackEventParamsList.get(i);
            if (params == null) continue;
            if (params.getTime() > qxcPlaybackEventParams.getTime()) {
                playbackEventParamsList.add(i, qxcPlaybackEventParams);
                return;
            }
        }
        playbackEventParamsList.add(qxcPlaybackEventParams);
    }


    public interface OnVodEventDataListener {
        void onEventData(QXCPlaybackEventParams params);
    }


}
