/*
 * Keeps the process-wide live-room state in one lazily created object. Login parameters are stored
 * first, then startLogin hands them to LiveMediaEngine and records the room returned on success.
 * Public chat is only sent while that room is present. Play, stop and destroy go to the same
 * engine singleton, and onDestroy clears all stored login and room state, so a later session must
 * call setDWLiveLoginParams again.
 */
package com.bokecc.sdk.mobile.live;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.engine.LiveMediaEngine;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * 直播入口：保存当前直播间信息与文档模式。
 */
public class DWLive {

    /**
     * Volatile so that getInstance's unlocked first check sees a fully constructed object
     * published by another thread.
     */
    private static volatile DWLive instance;

    /**
     * Null until a login succeeds and again after onDestroy; sendPublicChatMsg treats null as not
     * being in a room.
     */
    private RoomInfo roomInfo;
    /**
     * Starts in NORMAL_MODE and changes only through setDocModeType.
     */
    private DocModeType docModeType = DocModeType.NORMAL_MODE;
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;

    /** 直播画面出错（在引擎线程回调）。 */
    public interface PlayListener {
        void onPlayError(String message);
    }

    private DWLive() {
    }

    public static DWLive getInstance() {
        // Checked once without the lock and again inside it, so two racing threads still create
        // only one instance.
        if (instance == null) {
            synchronized (DWLive.class) {
                if (instance == null) {
                    instance = new DWLive();
                }
            }
        }
        return instance;
    }

    /**
     * 未登录时返回一个空的房间信息（延迟为 0）。
     */
    public RoomInfo getRoomInfo() {
        // The placeholder is built fresh on each call and never stored, so roomInfo stays null and
        // chat stays blocked.
        if (roomInfo == null) {
            return new RoomInfo();
        }
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public DocModeType getDocModeType() {
        return docModeType;
    }

    public void setDocModeType(DocModeType docModeType) {
        this.docModeType = docModeType;
    }

    /**
     * 发送公聊消息：空消息不发；未进入直播间（没有房间信息）时不发。
     *
     * @return 是否已交给直播间
     */
    public boolean sendPublicChatMsg(String msg) {
        // Whitespace-only text such as "  " trims to length 0 and is rejected the same way as
        // null.
        if (msg == null || msg.trim().length() == 0 || roomInfo == null) {
            return false;
        }
        return LiveMediaEngine.getInstance().sendPublicChat(msg);
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    /** 用 setDWLiveLoginParams 的参数登录直播间；成功后保存房间信息。 */
    public void startLogin() {
        // Captured once so the callbacks below report to the listener present at call time, even
        // if setDWLiveLoginParams or onDestroy replaces the field before the result arrives.
        final DWLiveLoginListener listener = loginListener;
        if (loginInfo == null) {
            if (listener != null) {
                listener.onException(new DWLiveException(ErrorCode.INVALID_REQUEST, "no login info"));
            }
            return;
        }
        LiveMediaEngine.getInstance().login(loginInfo, new LiveMediaEngine.LoginCallback() {
            @Override
            public void onSuccess(TemplateInfo templateInfo, Viewer viewer, RoomInfo room, PublishInfo publishInfo) {
                // This is the only place a successful login's room becomes visible to
                // sendPublicChatMsg and getRoomInfo; it runs on the engine's callback thread.
                roomInfo = room;
                if (listener != null) {
                    listener.onLogin(templateInfo, viewer, room, publishInfo);
                }
            }

            @Override
            public void onFailure(String message) {
                if (listener != null) {
                    listener.onException(new DWLiveException(ErrorCode.LOGIN_FAIL, message));
                }
            }
        });
    }

    /** 在 surface 上播放已登录直播间的直播。 */
    public void startPlay(Surface surface, final PlayListener listener) {
        // The listener may be null, in which case play errors are dropped.
        LiveMediaEngine.getInstance().play(surface, new LiveMediaEngine.PlayCallback() {
            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onPlayError(message);
                }
            }
        });
    }

    public void stopPlay() {
        LiveMediaEngine.getInstance().stop();
    }

    /** 退出直播间：停止播放，清除登录信息与房间信息。 */
    public void onDestroy() {
        // After the fields are cleared, startLogin reports INVALID_REQUEST until new parameters
        // are set.
        LiveMediaEngine.getInstance().stop();
        loginListener = null;
        loginInfo = null;
        roomInfo = null;
    }

    /**
     * 文档模式：跟随讲师翻页 / 自由翻页
     */
    public enum DocModeType {
        NORMAL_MODE,
        FREE_MODE
    }
}
