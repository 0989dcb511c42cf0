/*
 * Runs a third-party sign-in without showing a screen of its own. start() launches it with a
 * numeric platform type, and onCreate turns that type into a SHARE_MEDIA through
 * LoginResultHandler and calls loginWithPlatform, which asks the UMeng SDK for the user's platform
 * profile. A successful profile is stored and its id is sent to the server by loginWithToken, and
 * handleLoginResult then either saves the user and posts a login event, opens phone binding, or
 * logs out. Every path ends in finish(), and an SDK error or cancel reopens one-key login.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class ThirdPartyLoginTransparentActivity extends Activity {


    /**
     * Platform type read from the "shareType" extra, or 0 when there is no intent;
     * OneKeyLoginHelper passes 1, 2 or 3 for WeChat, QQ and Sina.
     */
    private int shareType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the SDK can finish the authorization it started
        // from this activity and call the UMAuthListener; without this, getPlatformInfo never
        // reports back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            shareType = getIntent().getIntExtra("shareType", 0);
        }
        // The lookup into LoginResultHandler runs as soon as the activity is created, so the
        // platform flow starts with no user action on this page.
        loginWithPlatform(LoginResultHandler.getInstance().typeToMedia(shareType));
    }

    public void loginWithPlatform(SHARE_MEDIA share_media) {

        // Asks the SDK to authorize each time user info is requested, and installs that config on
        // the shared UMShareAPI instance before any call uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.setShareConfig(config);

        boolean isInstalled = umShareAPI.isInstall(this, share_media);
        // This local shareType shadows the field and holds the platform's display name, used only
        // in the not-installed toast.
        String shareType = LoginResultHandler.getInstance().mediaName(share_media);
        // When the platform app is missing, the activity finishes and toasts without reopening
        // one-key login, unlike the error and cancel paths.
        if (!isInstalled) {
            finish();
            ToastUtil.show(this, TextBuilder
                    .create()
                    .append("您尚未安装")
                    .append(shareType)
                    .append("!")
                    .build());
            return;
        }
        umShareAPI.getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String uid;
                // Sina profiles are keyed by "uid" and all others by "unionid"; a missing key
                // leaves uid null, and that null is passed on to the server call unchanged.
                if (share_media == SHARE_MEDIA.SINA) {
                    uid = map.get("uid");
                } else {
                    uid = map.get("unionid");
                }
                String name = map.get("name");
                String iconurl = map.get("iconurl");
                // Stores uid through PrefsFacade.setBirthday, name through setOpenId and the icon
                // URL through setAccessToken, exactly as called here.
                PrefsFacade.setBirthday(uid);
                LoginResultHandler.getInstance().setOpenId(name);
                LoginResultHandler.getInstance().setAccessToken(iconurl);

                // The type is derived again from the media the SDK reports and recorded as the
                // login type before the server call uses it.
                int type = LoginResultHandler.getInstance().mediaToType(share_media);
                LoginResultHandler.getInstance().setLoginType(type);
                loginWithToken(type, uid);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // runOnUiThread keeps the toast and the navigation on the main thread, whichever
                // thread the SDK calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(ThirdPartyLoginTransparentActivity.this, throwable.getMessage());
                        ThirdPartyLoginTransparentActivity.this.finish();
                        // After this invisible page closes, one-key login is reopened so the user
                        // lands back in the login flow.
                        LoginManager.getInstance().startOneKeyLogin(ThirdPartyLoginTransparentActivity.this);
                    }
                });

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(ThirdPartyLoginTransparentActivity.this, "登录取消!");
                        ThirdPartyLoginTransparentActivity.this.finish();
                        LoginManager.getInstance().startOneKeyLogin(ThirdPartyLoginTransparentActivity.this);
                    }
                });

            }
        });
    }


    /**
     * Calls that arrive before ClickThrottle's default interval has passed are dropped silently,
     * so repeated taps launch only one sign-in.
     */
    public static void start(Context context, int shareType) {
        //防止重复点击
        if (!ClickThrottle.isDefaultIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(context, ThirdPartyLoginTransparentActivity.class);
        intent.putExtra("shareType", shareType);
        context.startActivity(intent);
    }


    /**
     * Shows loading, then sends the type as a decimal string (for example 2 becomes "2") plus the
     * id through LoginPolicies.thirdPartyLoginPolicy. Loading is dismissed on both the success and
     * the error path.
     */
    public void loginWithToken(final int shareType, String openId) {

        CommonUtils.showLoading(this);
        LoginModel.getInstance().getData(LoginPolicies.thirdPartyLoginPolicy(
                String.valueOf(shareType), openId
        ), new SimpleCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success payload is cast to String before parsing.
                handleResponse((String) data);
            }

            @Override
            public void onError(ApiException e) {
                // A null exception falls back to the generic message. Logout clears any partial
                // login state before the page closes.
                CommonUtils.dismissLoading();
                ToastUtil.show(ThirdPartyLoginTransparentActivity.this,
                        e == null ? "登录出错,请联系客服" : e.getMessage());
                LoginManager.getInstance().logout();
                finish();
            }

            // Helper on the anonymous callback, reached only from onSuccess.
            public void handleResponse(String data) {
                CommonUtils.dismissLoading();
                handleLoginResult(data, shareType);
            }
        });
    }

    private void handleLoginResult(String data, int shareType) {
        // An unparsable reply yields null and takes the same generic-error, logout and finish path
        // as a network error.
        LoginSuccessBean loginSuccessBean = JsonParser.fromJson(LoginSuccessBean.class, data);
        if (loginSuccessBean == null) {
            ToastUtil.show(this, "登录出错,请联系客服");
            LoginManager.getInstance().logout();
            finish();
            return;
        }
        // The code is compared as text. A code of 1 becomes "1" and counts as success, 50024 opens
        // phone binding, and any other value falls to default.
        switch (String.valueOf(loginSuccessBean.getCode())) {
            case "1":
                LoginManager.getInstance().saveUserInfo(loginSuccessBean.getResult().getUser(), shareType);
                // The event is posted under the tag "tag_login_and_logout", so only subscribers
                // registered for that tag receive it.
                EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
                finish();
                break;
            case "50024":
                ForgetPasswordActivity.start(this, "binding_phone");
                finish();
                break;
            default:
                // Shows the server message with its code appended, for example a message followed
                // by ",code=500".
                ToastUtil.show(this, TextBuilder.create().append(loginSuccessBean.getMsg()).append(",code=").append(loginSuccessBean.getCode().intValue()).build());
                LoginManager.getInstance().logout();
                finish();
                break;
        }

    }
}
