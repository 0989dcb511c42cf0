// Stand-in for the CC live media engine (live login, live stream and live chat; not available here): every request answers that live is unavailable.
package com.bokecc.sdk.mobile.live.engine;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class LiveMediaEngine {

    public static final String UNAVAILABLE = "live service unavailable";

    public interface LoginCallback {
        void onSuccess(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo);

        void onFailure(String message);
    }

    public interface PlayCallback {
        void onError(String message);
    }

    private static final LiveMediaEngine INSTANCE = new LiveMediaEngine();

    public static LiveMediaEngine getInstance() {
        return INSTANCE;
    }

    public void login(LoginInfo loginInfo, final LoginCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(UNAVAILABLE);
            }
        }, "live_login").start();
    }

    public void play(Surface surface, PlayCallback callback) {
        callback.onError(UNAVAILABLE);
    }

    public void stop() {
    }

    /** @return false: no live chat connection */
    public boolean sendPublicChat(String message) {
        return false;
    }
}
