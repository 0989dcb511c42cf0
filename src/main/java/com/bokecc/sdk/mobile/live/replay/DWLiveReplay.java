/*
 * Drives online replay through a process-wide singleton. setLoginParams stores the listener and
 * login info, startLogin prepares the shared DataEngine and logs in, and fetchPlayUrl asks the
 * same engine for media. Results arrive through DataEngine callbacks and are forwarded to the
 * login listener or to a PlayUrlCallback. onDestroy drops the stored parameters and swaps in a
 * fresh engine, so startLogin then fails with INVALID_REQUEST until setLoginParams is called
 * again.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.network.replay.model.LoginResponse;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.List;

/**
 * 在线回放入口：登录回放房间，取回放视频地址。
 */
public class DWLiveReplay {

    private static volatile DWLiveReplay instance;

    private DataEngine engine = new DataEngine();
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;

    /** 取播放地址的结果（在请求线程回调）。 */
    public interface PlayUrlCallback {
        void onPlayUrl(String url);

        void onException(DWLiveException exception);
    }

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        if (instance == null) {
            synchronized (DWLiveReplay.class) {
                if (instance == null) {
                    instance = new DWLiveReplay();
                }
            }
        }
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** 用 setLoginParams 的参数登录；结果交给登录监听。 */
    public void startLogin() {
        // The listener is captured now, so a later setLoginParams or onDestroy does not redirect
        // this pending result.
        final DWLiveReplayLoginListener listener = loginListener;
        // Without login info the request is never sent; the failure goes to the listener, or
        // nowhere if the listener is also null.
        if (loginInfo == null) {
            if (listener != null) {
                listener.onException(new DWLiveException(ErrorCode.INVALID_REQUEST, "no login info"));
            }
            return;
        }
        engine.replayPrepare(DWLiveEngine.getInstance().getContext(), loginInfo);
        engine.doLogin(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                if (listener == null) {
                    return;
                }
                // This reads the engine field at callback time, which is a new instance if
                // onDestroy ran in the meantime.
                LoginResponse login = engine.getReplayLoginResponse();
                // Success needs both a successful response and a stored login response; otherwise
                // LOGIN_FAIL carries the response message.
                if (response.isSuccess && login != null) {
                    listener.onLogin(new TemplateInfo(String.valueOf(login.getTemplateType())));
                } else {
                    listener.onException(new DWLiveException(ErrorCode.LOGIN_FAIL, response.msg));
                }
            }
        });
    }

    /** 取已登录回放的视频地址（第一个）。 */
    public void fetchPlayUrl(final PlayUrlCallback callback) {
        engine.doFetchMediaInfo(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                ReplayUrlInfo info = engine.fetchReplayMedia();
                List<String> urls = info == null ? null : info.getVideoUrls();
                // The call fails with GET_PLAY_URL_FAILED when the request fails, no media info
                // exists or the URL list is empty; otherwise only the first URL is passed on.
                // callback must be non-null, since both branches call it.
                if (response.isSuccess && urls != null && !urls.isEmpty()) {
                    callback.onPlayUrl(urls.get(0));
                } else {
                    callback.onException(new DWLiveException(ErrorCode.GET_PLAY_URL_FAILED, response.msg));
                }
            }
        }, null);
    }

    /** 退出回放：清除登录信息与已取的数据。 */
    public void onDestroy() {
        loginListener = null;
        loginInfo = null;
        engine = new DataEngine();
    }
}
