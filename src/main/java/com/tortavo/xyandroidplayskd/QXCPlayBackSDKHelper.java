/*
 * Static entry points that open the playback screen, either online or from cached files,
 * full-screen or picture-in-picture. Every full-screen entry returns without doing anything while
 * CommonGlobalData.isEnterLive is set. The picture-in-picture entries and exitPipView skip that
 * check.
 */
package com.tortavo.xyandroidplayskd;

import android.content.Context;

import com.tortavo.classcommonlib.GloadData.CommonGlobalData;
import com.tortavo.xyandroidplayskd.activity.PlayBackActivity;
import com.tortavo.xyandroidplayskd.service.GlobalData;
import com.tortavo.xyandroidplayskd.service.QXCMiniStuLiveService;
import com.tortavo.xyandroidplayskd.utils.StringUtils;

public class QXCPlayBackSDKHelper {
    public static void enterPlayBackClass(Context context, String liveId, String courseId) {
        if (CommonGlobalData.isEnterLive) {
            return;
        }
        PlayBackActivity.playOnLine(context, liveId, courseId);
    }

    public static void enterCachePlayBackClass(Context context, String liveId, String courseId) {
        if (CommonGlobalData.isEnterLive) {
            return;
        }
        // The called overload checks the same flag again and passes a null watermark.
        enterCachePlayBackClass(context, liveId, courseId, null);
    }


    public static void enterCachePlayBackClass(Context context, String liveId, String courseId, String waterMarkValue) {
        if (CommonGlobalData.isEnterLive) {
            return;
        }
        // A liveId for which StringUtils.countString reports six or more "|" goes to playLocal;
        // any other liveId goes to playLocalById.
        if (StringUtils.countString(liveId, "|") >= 6) {
            PlayBackActivity.playLocal(context, liveId, courseId, waterMarkValue);
        } else {
            PlayBackActivity.playLocalById(context, liveId, courseId, waterMarkValue);
        }

    }

    public static void enterPlayBackClass(Context context, QXCPlayParams params) {
        if (CommonGlobalData.isEnterLive) {
            return;
        }
        PlayBackActivity.playOnLine(context, params);
    }

    public static void enterPlayBackClassForPip(Context context, QXCPlayParams params) {
        PlayBackActivity.playOnLineForPip(context, params);
    }

    public static void enterCachePlayBackClassForPip(Context context, QXCPlayParams params) {
        PlayBackActivity.playLocalForPip(context, params);
    }


    public static void enterCachePlayBackClass(Context context, QXCPlayParams params) {
        if (CommonGlobalData.isEnterLive) {
            return;
        }
        // Only this cached entry resets GlobalData before opening; the online entry that takes
        // params does not.
        GlobalData.reSetData();
        PlayBackActivity.playLocal(context, params);
    }

    public static void exitPipView() {
        QXCMiniStuLiveService.exit();
    }
}
