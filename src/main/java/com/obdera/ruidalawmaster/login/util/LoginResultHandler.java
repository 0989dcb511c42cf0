/*
 * Handles the response to the phone-based quick login, and maps between the social SDK's
 * SHARE_MEDIA platforms and integer login types. loginWithPhone sends the phone value to the
 * server through LoginModel and routes the reply. Code 1 stores the user through
 * LoginManager.saveUserInfo and posts a login event. Code 50024 opens ForgetPasswordActivity in
 * binding mode, and any other code shows the message and logs out. The remaining methods check
 * whether a platform's app is installed and convert between platforms, type numbers, names and
 * platform codes. openId, accessToken and loginType are held on the singleton through plain
 * getters and setters.
 */
package com.obdera.ruidalawmaster.login.util;

import android.app.Activity;
import android.content.Context;

import com.obdera.ruidalawmaster.common.util.ShareManager;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.activity.ForgetPasswordActivity;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

public class LoginResultHandler {

    private static LoginResultHandler instance;
    private String openId;
    private String accessToken;
    private int loginType;

    /**
     * ShareManager.getInstance() is called only for its side effect, and the returned instance is
     * discarded.
     */
    private LoginResultHandler() {
        //进入程序初始化信息
        ShareManager.getInstance();
    }
    /**
     * The whole method is synchronized, so every call takes the class lock and only one instance
     * is ever created.
     */
    public static synchronized LoginResultHandler getInstance() {
        if (instance == null) {
            instance = new LoginResultHandler();
        }
        return instance;
    }
/**
 *  快速登录功能-手机号登录
 */

    public void loginWithPhone(final Context context,  final String phone,final int loginType) {
        // loginType is passed through unchanged to saveUserInfo, where it is stored as the login
        // count. Request errors are ignored, so nothing tells the user about them.
        LoginModel.getInstance().getData(LoginPolicies.autoLoginPolicy(phone), new SimpleCallBack() {

            @Override
            public void onSuccess(Object t) {
                handleLoginResponse((String) t);

            }
            @Override
            public void onError(ApiException e) {

            }

            // A null parse result shows a toast and logs out. Otherwise the numeric code is turned
            // into a String for the switch, so code 50024 becomes "50024".
            public void handleLoginResponse(final String s) {
                LoginSuccessBean loginSuccessBean = JsonParser.parse(LoginSuccessBean.class, s);
                if (loginSuccessBean == null) {
                    ToastUtil.showToast(context, "");
                    LoginManager.getInstance().logout();
                    return;
                }
//                50024需要绑定手机号
                String loginCode = String.valueOf(loginSuccessBean.getCode());
                switch (loginCode) {
                    case "1":

                        // 保存用户信息
                        LoginManager.getInstance().saveUserInfo(loginSuccessBean.getResult().getUser(),loginType);
                        // 登录成功发送消息，并关闭登录页
                        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
                        break;
                    // No logout and no save here. The user is sent to ForgetPasswordActivity in
                    // "binding_phone" mode.
                    case "50024":
                        ForgetPasswordActivity.start(context, "binding_phone");
                        break;
                    // Any other code shows the message followed by ",code=" and the code, so
                    // message X with code 3 gives "X,code=3". Logout follows.
                    default:
                        ToastUtil.showToast(context,
                                com.obdera.ruidalawmaster.common.util.TextBuilder.create().append(loginSuccessBean.getMsg()).append(",code=")
                                        .append(loginSuccessBean.getCode()).build());
                        LoginManager.getInstance().logout();
                        break;
                }
            }});

}

    /**
     * Builds a config that asks for authorisation when fetching user info and applies it to the
     * UMShareAPI for this activity. It then asks whether the platform's client is installed. When
     * it is not, a toast naming the app from mediaName is shown, and the install result is
     * returned either way.
     */
    public boolean checkShareInstalled(Activity activity,SHARE_MEDIA platform) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        shareAPI.setShareConfig(config);
        boolean isInstall=shareAPI.isInstall(activity, platform);
        String name=getInstance().mediaName(platform);
        if(!isInstall)
            ToastUtil.showToast(activity,com.obdera.ruidalawmaster.common.util.TextBuilder.create().append("").append(name).append("!").build());
        return isInstall;
    }


    /**
     * sdk和servet之间 LoginType的转化
     * type = (int)sdk.type
     * sdk.type = (SHARE_MEDIA) type
     */
    public int mediaToType(SHARE_MEDIA platform){
        // QQ maps to 2, WEIXIN to 1 and SINA to 3. Any other platform, including null, also yields
        // 1, the same as WEIXIN.
        if(platform==SHARE_MEDIA.QQ){
            return 2;
        }else if(platform==SHARE_MEDIA.WEIXIN) {
            return 1;
        }else if(platform==SHARE_MEDIA.SINA){
            return 3;
        }
        return 1;
    }

    /**
     * Inverse of mediaToType. Unknown types give WEIXIN, so a round trip returns the same value
     * for types 1, 2 and 3.
     */
    public SHARE_MEDIA typeToMedia(int type){
        SHARE_MEDIA share_media=SHARE_MEDIA.WEIXIN;
        if(type==2){
            share_media=SHARE_MEDIA.QQ;
        }else if(type==1) {
            share_media=SHARE_MEDIA.WEIXIN;
        }else if(type==3) {
            share_media=SHARE_MEDIA.SINA;
        }
        return share_media;
    }

    /**
     * Gives the same platform as typeToMedia for every input: 2 gives QQ, 3 gives SINA, and
     * anything else gives WEIXIN.
     */
    public SHARE_MEDIA typeToMediaStrict(int type){
        SHARE_MEDIA share_media=SHARE_MEDIA.WEIXIN;
        if(type==2)
            share_media=SHARE_MEDIA.QQ;
        else if(type==3)
            share_media=SHARE_MEDIA.SINA;
        return share_media;
    }
    /**
     * checkShareInstalled uses this to put the app's name into its not-installed toast. Platforms
     * other than the three listed fall through to the last return.
     */
    public String mediaName(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            return "QQ";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            return "";
        } else if (platform == SHARE_MEDIA.SINA) {
            return "";
        }
        return "";
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
    /**
     * Types 0 and 5 keep the default "mobile". Types 1, 2 and 3 become their own digit as a
     * string, so 2 gives "2". Any other type returns the value set in default.
     */
    public String typeToPlatformCode(int type){
        String platform="mobile";
        switch (type) {
            case 0:
            case 5:
                break;
            case 1:
                platform = "1";
                break;
            case 2:
                platform = "2";
                break;
            case 3:
                platform = "3";
                break;
            default:
                platform = "";
                break;
        }
        return platform;

    }
}
