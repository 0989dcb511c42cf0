/*
 * Process-wide holder for playback state: static fields keep the play parameters and two click
 * flags, and one eagerly created instance holds the back and report listeners, so every caller
 * sees the same values.
 */
package com.tortavo.xyandroidplayskd.constant;

import com.tortavo.xyandroidplayskd.QXCPlayParams;
import com.tortavo.xyandroidplayskd.controller.listener.OnQXCBackListener;
import com.tortavo.xyandroidplayskd.controller.listener.QXCPlayBackSDKReportListener;

public class PlayGlobal {

    public static QXCPlayParams qxcPlayParams;

    public static boolean isDoubleClick;

    public static boolean isBtnClick;

    private OnQXCBackListener onQXCBackListener;

    private QXCPlayBackSDKReportListener qxcPlayBackSDKReportListener;

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static PlayGlobal instance = new PlayGlobal();

    public static PlayGlobal getInstance() {
        return instance;
    }

    /**
     * Registering a report listener also clears both click flags, so click state from before it
     * was set does not carry over.
     */
    public void setQxcPlayBackSDKReportListener(QXCPlayBackSDKReportListener qxcPlayBackSDKReportListener) {
        isDoubleClick = false;
        isBtnClick = false;
        this.qxcPlayBackSDKReportListener = qxcPlayBackSDKReportListener;
    }

    public void setOnQXCBackListener(OnQXCBackListener onQXCBackListener) {
        this.onQXCBackListener = onQXCBackListener;
    }

    public QXCPlayBackSDKReportListener getQxcPlayBackSDKReportListener() {
        return qxcPlayBackSDKReportListener;
    }

    public OnQXCBackListener getOnQXCBackListener() {
        return onQXCBackListener;
    }

    /**
     * Drops only the report listener; the back listener and the static fields keep their values.
     */
    public void clean(){
        this.qxcPlayBackSDKReportListener = null;
    }
}
