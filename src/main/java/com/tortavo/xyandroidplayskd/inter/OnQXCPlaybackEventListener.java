/*
 * Callback through which playback events reach the app as one QXCPlaybackEventParams object.
 */
package com.tortavo.xyandroidplayskd.inter;

import com.tortavo.xyandroidplayskd.bean.QXCPlaybackEventParams;

public interface OnQXCPlaybackEventListener {
    /**
     * 回放事件通知
     */
    void onPlaybackEventNotify(QXCPlaybackEventParams eventParams);
}
