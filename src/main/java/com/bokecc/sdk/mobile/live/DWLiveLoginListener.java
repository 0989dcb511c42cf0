/*
 * Callback pair through which DWLive.startLogin reports either the login result objects or a
 * DWLiveException carrying INVALID_REQUEST or LOGIN_FAIL.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * 直播登录结果（在引擎线程回调）。
 */
public interface DWLiveLoginListener {

    void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo);

    void onException(DWLiveException exception);
}
