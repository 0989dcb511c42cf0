/*
 * Coordinates login through the OneKeyLoginManager one-tap SDK, storing the logged-in user and
 * logging out. startOneKeyLogin initialises the SDK when its last status was not 1022, themes and
 * opens the authorisation page, and falls back to LoginRegisterActivity if the page fails. On
 * success it sends the SDK token to the server through loginByOneKeyToken. A successful reply goes
 * to saveUserInfo, which starts AutoLoginChecker, writes the user fields to PrefsFacade and sets
 * the crash-report user and push alias. Failures end in logout, which clears the login flag at
 * once and the stored fields 500 ms later.
 */
package com.obdera.ruidalawmaster.login.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.activity.LoginRegisterActivity;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.login.model.entity.PhoneOneKeyLogin;
import com.obdera.ruidalawmaster.netlib.json.GsonProvider;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

public class LoginManager {
    private static LoginManager instance;
    // 保存闪验SDK的初始化状态码，用来判断是否需要重新初始化
    private int initStatus;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * A second call within ClickThrottle's default interval returns without doing anything. The
     * loading dialog shown next is closed either by the open-auth callback or directly in the
     * already-logged-in branch.
     */
    public void startOneKeyLogin(final Context context) {
        if (!ClickThrottle.isDefaultIntervalPassed()) {
            return;
        }
        // Loading提示
        CommonUtils.showLoading(context);
        // initStatus is written only when the init listener fires. Any other value, including the
        // field's default 0 before the first callback, triggers init again on the next call.
        if (initStatus != 1022) {
            // 初始化闪验SDK
            OneKeyLoginManager.getInstance().init(context,
                    "",
                    new InitListener() {
                        @Override
                        public void getInitStatus(int code, String result) {
                            // 获取初始化状态码
                            initStatus = code;
                        }
                    });
        }
//        未登录
        if (!PrefsFacade.isLoggedIn()) {
            // 设置授权页面的主题
            applyAuthTheme(context);
            // 一键登录协议默认值为不勾选
            OneKeyLoginHelper.setAgreementChecked(false);
            // 拉起授权页
            OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
                // The loading dialog is closed for every status code. Only code 1000 keeps the
                // user on the one-tap page.
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    // 隐藏Loading提示
                    CommonUtils.dismissLoading();
                    // 拉起授权页失败时，进行其他方式的登录
                    if (code != 1000) {
                        // 打开密码登录页
                        openLoginPage(context);
                    }
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    // Only code 1000 is handled: the result JSON becomes a PhoneOneKeyLogin, and
                    // its token is sent to the server. Other codes do nothing here.
                    if (code == 1000) {
                        try {
                            PhoneOneKeyLogin phoneOneKeyLogin = GsonProvider.getInstance().fromJson(PhoneOneKeyLogin.class, result);
                            loginByOneKeyToken(context, phoneOneKeyLogin.getToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "本机号码一键登录异常,错误信息=" + e.getMessage());
                        }
                    }
                }
            });
        } else {
            // The user is already logged in, so there is no page to open and only the loading
            // dialog is closed.
            CommonUtils.dismissLoading();
        }

    }
    /**
     * Must run before openLoginAuth for the page to use this config. The layout is inflated with a
     * null parent, so its root layout params from XML are not applied.
     */
    public void applyAuthTheme(final Context context) {
        // 加载自定义Loading布局并设置授权页主题
        RelativeLayout relativeLayout =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_loading_dialog, null);
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                OneKeyLoginHelper.buildOneKeyUiConfig(context, relativeLayout));
    }


    public void openLoginPage(Context context) {
        // 开启登录页
        LoginRegisterActivity.start(context, "");
    }

    /**
     * 登陆成功,保存用户信息
     */
    public void saveUserInfo(LoginSuccessBean.Result.User user, int loginCount) {
        // 开始循环验证，检测是否多端登录
        AutoLoginChecker.getInstance().startChecking();
        // 保存登录状态
        PrefsFacade.setLoginState(true);
        // Each user field goes to the PrefsFacade setter shown, not always the one its name
        // suggests: sid goes to Address, phone to Major and name to Phone. Code that reads them
        // back must use the matching getters.
        PrefsFacade.setUserId(String.valueOf(user.getUid()));
        PrefsFacade.setAddress(user.getSid());
        PrefsFacade.setCity(user.getNickName());
        PrefsFacade.setSchoolId(user.getUserName());
        PrefsFacade.setMajor(user.getPhone());
        PrefsFacade.setAvatarUrl(user.getAvatar());
        // loginCount is chosen by the caller: loginByOneKeyToken passes 0, and
        // LoginResultHandler.loginWithPhone passes its loginType.
        PrefsFacade.setLoginCount(loginCount);
        // A null distributor ID is stored as an empty string. A null team ID is stored as "-1",
        // the same value logout writes for the account.
        PrefsFacade.setUserToken(user.getDistributorID() == null ? "" : String.valueOf(user.getDistributorID()));
        PrefsFacade.setAccount(user.getTeamID() == null ? "-1" : String.valueOf(user.getTeamID()));
        PrefsFacade.setPhone(user.getName());
        PrefsFacade.setNickname(user.getNick());
        PrefsFacade.setPassword(user.getQrcode());

        // 保存用户id到Bugly
        CrashReport.setUserId(String.valueOf(user.getUid()));

        // 闪验SDK关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity();
        // 设置别名
        JPushInterface.setAlias(BaseApplication.getInstance(), 1, PrefsFacade.getUserToken());
    }
    /**
     * The token is kept apart from the user fields. logout clears it with setToken("").
     */
    public void saveToken(String usertoken) {
        PrefsFacade.setToken(usertoken);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The flag is cleared and the logout event is posted at once, but the stored fields are
        // wiped 500 ms later by TaskScheduler. Listeners reacting to the event can still read the
        // old values during that window.
        PrefsFacade.setLoginState(false);
        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(false), "tag_login_and_logout");
        // 清除用户已登录信息
        TaskScheduler.getInstance().scheduleDelayed(new Runnable() {
            @Override
            public void run() {
                PrefsFacade.setUserId("");
                PrefsFacade.setAddress("");
                PrefsFacade.setCity("");
                PrefsFacade.setGrade("");
                PrefsFacade.setSchoolId("");
                PrefsFacade.setMajor("");
                PrefsFacade.setAvatarUrl("");
                // These reset values mirror saveUserInfo's defaults, for example -1 for the login
                // count and "-1" for the account. This block also clears fields saveUserInfo never
                // writes, such as grade and birthday.
                PrefsFacade.setLoginCount(-1);
                PrefsFacade.setUserToken("");
                PrefsFacade.setAccount("-1");
                PrefsFacade.setNickname("");
                PrefsFacade.setPhone("");
                PrefsFacade.setPassword("");
                PrefsFacade.setToken("");
                PrefsFacade.setBirthday("");
                PrefsFacade.setFirstRun(false);
                // 清除通知别名
                JPushInterface.deleteAlias(BaseApplication.appContext, 1);
            }

        }, 500);
    }

    /**
     * 用闪验token登录
     * @param context
     * @param token
     */
    public void loginByOneKeyToken(Context context, String token) {
        // The operator type is read from the SDK before the network check and is sent along with
        // the token.
        String operatorType = OneKeyLoginManager.getInstance().getOperatorType(context);

        // When offline, a toast is shown and no request is sent. The authorisation page stays
        // open.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToast(context, "");
            return;
        }
        LoginModel.getInstance()
                .getData(LoginPolicies.shanyanLoginPolicy(token, operatorType), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        handleLoginResponse((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On a request error, the auth page is closed, the user is logged out, and
                        // the exception message is shown when e is non-null.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        LoginManager.getInstance().logout();
                        ToastUtil.showToast(context, e == null ? "" : e.getMessage());
                    }

                    // Three outcomes. Unparsable JSON and a code other than 1 both close the auth
                    // page and log out. Code 1 saves the user with login count 0, posts login=true
                    // on "tag_login_and_logout" and closes the page.
                    public void handleLoginResponse(String s) {
                        LoginSuccessBean loginSuccessBean = JsonParser.parse(LoginSuccessBean.class, s);
                        if (loginSuccessBean == null) {
                            ToastUtil.showToast(context, "");
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            LoginManager.getInstance().logout();
                            return;
                        }
                        if (1 != loginSuccessBean.getCode()) {
                            ToastUtil.showToast(context, loginSuccessBean.getMsg());
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            LoginManager.getInstance().logout();
                            return;
                        }
                        // 保存用户信息
                        LoginManager.getInstance().saveUserInfo(loginSuccessBean.getResult().getUser(), 0);
                        // 登录成功发送消息，并关闭登录页
                        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
                        // saveUserInfo has already called finishAuthActivity. This second call
                        // comes after the login event is posted.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
    }




}
