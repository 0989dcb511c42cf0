/*
 * Opens the vendor live-class, online-playback and cached-playback screens, passing the user's
 * display name, and turns the SDK callbacks into local work. During either playback, each reported
 * play-info event is written to QxCacheDataBase under the current user token on a TaskScheduler
 * task, and an exit event calls uploadPendingCache. uploadPendingCache reads the user's cached
 * entries on a background task and hands them, URL-encoded, to sendPlayInfo. sendPlayInfo posts
 * them and clears the user's cache only when the server answers with code 1. The mobile-network
 * permission is read from, and written back to, PrefsFacade's push-enabled flag.
 */
package com.obdera.ruidalawmaster.study_page.utils;

import android.content.Context;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.home_page.model.entity.QxCacheDataUploadSuccess;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.study_page.database.QxCacheDataBase;
import com.obdera.ruidalawmaster.study_page.model.StudyModel;
import com.obdera.ruidalawmaster.study_page.model.request.StudyRequests;
import com.tortavo.classcommonlib.GloadData.LiveCallback;
import com.tortavo.classcommonlib.GloadData.LiveCallbackData;
import com.tortavo.classcommonlib.GloadData.LiveCallbackType;
import com.tortavo.qxcclasslivepluginsdk.QXCClassEntryHelper;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParamsBuilder;
import com.tortavo.xyandroidplayskd.QXCPlayBackSDKHelper;
import com.tortavo.xyandroidplayskd.QXCPlayParamsBuilder;
import com.zhouyou.http.callback.SimpleCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PlayerLauncher {

    /**
     * Starts a big live class with playId passed unchanged to addLivePicCoverUrl. The only
     * callback handled is the "always allow mobile network" event, which stores true so later
     * launches pass isAllowMobileNetPlay(true).
     */
    public static void startLiveClass(Context c, String token, String playId) {
        QXCClassEntryHelper.startStuBigLiveClass(
                c,
                (new QXCClassParamsBuilder())
                        .token(token)
                        .name(PlayerUtils2.getUserName())
                        .addLivePicCoverUrl(playId)
                        .isAllowMobileNetPlay(PrefsFacade.isPushEnabled())
                        .addCallback(new LiveCallback() {
                            @Override
                            public void callback(int type, LiveCallbackData data) {
                                // Every other callback type is ignored, so live classes cache no
                                // play info and trigger no upload.
                                if (type == LiveCallbackType.TYPE_ALWAYS_ALLOW_MOBILENET_PLAY) {
                                    PrefsFacade.setPushEnabled(true);
                                }
                            }
                        })
                        .build()
        );
    }

    /**
     * Online playback is identified by the token alone, and, unlike cached playback, it passes the
     * stored mobile-network flag to the SDK.
     */
    public static void startPlayback(Context c, String token) {
        QXCPlayBackSDKHelper.enterPlayBackClass(
                c,
                (new QXCPlayParamsBuilder())
                        .token(token)
                        .name(PlayerUtils2.getUserName())
                        .isAllowMobileNetPlay(PrefsFacade.isPushEnabled())
                        .addCallback(new LiveCallback() {
                            @Override
                            public void callback(int type, final LiveCallbackData data) {
                                if (type == LiveCallbackType.TYPE_ALWAYS_ALLOW_MOBILENET_PLAY) {
                                    PrefsFacade.setPushEnabled(true);
                                } else if (type == LiveCallbackType.TYPE_REPORT_PLAYINFO_EVENT) {
                                    // A zero delay still moves the database insert off the SDK
                                    // callback thread onto TaskScheduler. Because data is final,
                                    // the runnable can read it after the callback has returned.
                                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            QxCacheDataBase.getInstance().getDao()
                                                    .insertData(PrefsFacade.getUserToken(),
                                                            data.getPlayInfoData());
                                        }
                                    }, 0L);
                                } else if (type == LiveCallbackType.TYPE_PLAY_EXIT_EVENT) {
                                    // Exiting sends everything cached for this user token, not
                                    // only the entries from this session.
                                    uploadPendingCache();
                                }
                            }
                        })
                        .build()
        );
    }

    /**
     * Plays a downloaded file from path, and isAudio selects audio mode. No mobile-network flag is
     * passed and the always-allow event is not handled. Play-info and exit events are handled the
     * same way as in startPlayback.
     */
    public static void startCachePlayback(Context c, String playId, String path, boolean isAudio) {
        QXCPlayBackSDKHelper.enterCachePlayBackClass(
                c,
                (new QXCPlayParamsBuilder())
                        .playId(playId)
                        .name(PlayerUtils2.getUserName())
                        .path(path)
                        .isAudio(isAudio)
                        .addCallback(new LiveCallback() {
                            @Override
                            public void callback(int type, final LiveCallbackData data) {
                                if (type == LiveCallbackType.TYPE_REPORT_PLAYINFO_EVENT) {
                                    TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            QxCacheDataBase.getInstance().getDao()
                                                    .insertData(PrefsFacade.getUserToken(),
                                                            data.getPlayInfoData());
                                        }
                                    }, 0L);
                                } else if (type == LiveCallbackType.TYPE_PLAY_EXIT_EVENT) {
                                    uploadPendingCache();
                                }
                            }
                        })
                        .build()
        );
    }

    /**
     * When not logged in this does nothing, so cached entries stay until a later call made while
     * logged in.
     */
    public static void uploadPendingCache() {
        // 检查登录状态
        if (PrefsFacade.isLoggedIn()) {
            TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    List<String> cacheData = QxCacheDataBase.getInstance()
                            .getDao()
                            .queryDataByUid(PrefsFacade.getUserToken());

                    // A null or empty list sends no request.
                    if (cacheData != null && cacheData.size() != 0) {
                        try {
                            // List.toString joins the entries as "[a, b]". So entries ["x","y"]
                            // become "[x, y]", which encodes to "%5Bx%2C+y%5D". UTF-8 is always
                            // supported, so the catch only prints.
                            String encodedData = URLEncoder.encode(cacheData.toString(), "UTF-8");
                            sendPlayInfo(encodedData);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0L);
        }
    }

    /**
     * When offline this returns without sending and without touching the cache, so the data waits
     * for the next upload.
     */
    public static void sendPlayInfo(String jsonInfo) {
        // 检查网络
        if (NetworkUtils.isNetworkAvailable()) {
            StudyModel.getInstance().getData(
                    StudyRequests.addReplayUserInfoSpeed(jsonInfo),
                    new SimpleCallBack() {
                        // Errors are ignored; the cache is left as it is and is sent again the
                        // next time uploadPendingCache runs.
                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException error) {
                            // 空实现
                        }

                        @Override
                        public void onSuccess(Object t) {
                            String response = (String) t;
                            handleResponse(response);
                        }

                        private void handleResponse(String jsonStr) {
                            QxCacheDataUploadSuccess uploadSuccess = JsonParser.fromJson(
                                    QxCacheDataUploadSuccess.class, jsonStr
                            );

                            // Any code other than 1 keeps the cache, so those entries are resent
                            // together with later ones.
                            if (uploadSuccess.getCode() != 1) {
                                return;
                            }

                            // deleteByUid removes every cached row for the current token at the
                            // moment it runs, not only the rows that were sent.
                            TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 清空缓存
                                    QxCacheDataBase.getInstance()
                                            .getDao()
                                            .deleteByUid(PrefsFacade.getUserToken());
                                }
                            }, 0L);
                        }
                    }
            );
        }
    }
}
