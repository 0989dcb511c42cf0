/*
 * Receives the outcome of DWLiveReplay.startLogin: onLogin with the template on success, and
 * onException otherwise.
 */
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

/**
 * 回放登录结果（在请求线程回调）。
 */
public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo);

    void onException(DWLiveException exception);
}
