/*
 * Drives the old login screens through LoginView: SMS code, phone login, password login,
 * registration check, registration and password reset. Every request goes through LoginModel with
 * a policy, and the reply comes back to one of three callback kinds. NetworkCallBack only reports
 * failures, LoadingCallBack also shows and hides loading, and UserLoginCallBack also saves the
 * user. The sentCodeDigest field links the calls in time: sendVerCode must succeed before
 * loginWithVerCode or verifyCode can pass. Each callback fetches the view again when it returns,
 * so a screen detached meanwhile is skipped.
 */
package com.obdera.ruidalawmaster.login.presenter;

import com.obdera.error.ErrorType;
import com.obdera.mvp.BasePresenter;
import android.text.TextUtils;

import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.entity.GetMessageCodeBean;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.login.model.params.RegisterPolicies;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;

/**
 * Login requests of the old login screens. An SMS code is checked on the device against the
 * salted digest the server sent with it, as the current login does, before the phone login is
 * requested.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Appended to the typed code before hashing. It must match what the server used to build the
     * digest, or no code ever matches.
     */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** Salted digest of the last SMS code sent; null until one was sent. */
    private String sentCodeDigest;

    /** Before a code is sent the screen is asked to request it (it then calls sendVerCode). */
    public void prepareVerCode(String phone) {
        // An empty phone, or no attached screen, asks nothing and sends nothing.
        LoginView view = getView();
        if (view != null && !TextUtils.isEmpty(phone)) {
            view.requestVerCode();
        }
    }

    /** Sends an SMS code to the phone and starts the screen's countdown. */
    public void sendVerCode(String phone) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        // The request is sent only when a network is available; without one, a NETWORK error is
        // shown and no countdown starts.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(ErrorType.NETWORK);
            return;
        }
        LoginModel.getInstance().getData(LoginPolicies.smsCodePolicy(phone), new NetworkCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoginView v = getView();
                if (v == null) {
                    return;
                }
                // The reply arrives as a JSON string; a reply that cannot be parsed is reported as
                // a DATA error.
                GetMessageCodeBean bean = JsonParser.fromJson(GetMessageCodeBean.class, (String) o);
                if (bean == null) {
                    v.showError(ErrorType.DATA);
                    return;
                }
                // Code 1 is this server's success; any other code, or a missing result, shows the
                // server's message and starts no countdown.
                if (bean.getCode() != 1 || bean.getResult() == null) {
                    v.showMessage(bean.getMsg());
                    return;
                }
                // Replaces any earlier digest, so only the most recently sent code can match
                // afterwards.
                sentCodeDigest = bean.getResult().getCode();
                v.startCountDown();
            }
        });
    }

    /** Checks the typed SMS code and, when it matches, logs in with the phone. */
    public void loginWithVerCode(final String phone, String code) {
        final LoginView view = getView();
        if (view == null) {
            return;
        }
        // The typed code plus SIGN_SALT is hashed with Md5Util.md5 and compared with the stored
        // digest. When no code was sent yet, the digest is empty and the check always fails.
        if (TextUtils.isEmpty(sentCodeDigest) || !TextUtils.equals(Md5Util.md5(code + SIGN_SALT), sentCodeDigest)) {
            // The failure is built locally with code -1, so onLoginFailed gets the same bean shape
            // a server rejection would give.
            LoginResultBean failed = new LoginResultBean();
            failed.setCode(-1);
            failed.setMsg("验证码错误");
            view.showMessage(failed.getMsg());
            view.onLoginFailed(failed);
            return;
        }
        LoginModel.getInstance().getData(LoginPolicies.smsLoginPolicy(phone), new LoadingCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoginView v = getView();
                if (v == null) {
                    return;
                }
                // Loading is hidden before parsing, so the dialog closes whatever the reply holds.
                v.hideLoading();
                LoginSuccessBean bean = JsonParser.fromJson(LoginSuccessBean.class, (String) o);
                if (bean == null) {
                    v.showError(ErrorType.DATA);
                    return;
                }
                LoginResultBean result = new LoginResultBean();
                // A missing code becomes -1, so it can never pass the code == 1 check below.
                result.setCode(bean.getCode() == null ? -1 : bean.getCode());
                result.setMsg(bean.getMsg());
                if (result.getCode() == 1 && bean.getResult() != null) {
                    // The user is stored before onLoginSuccess, so the screen already finds the
                    // login saved when it reacts.
                    LoginManager.getInstance().saveUserInfo(bean.getResult().getUser(), 0);
                    v.onLoginSuccess(result);
                } else {
                    v.showMessage(bean.getMsg());
                    v.onLoginFailed(result);
                }
            }
        });
    }

    /** Sets a new password for the account (reset flow, after the SMS check). */
    public void setNewPassword(String account, String password) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(ErrorType.NETWORK);
            return;
        }
        LoginModel.getInstance().getData(LoginPolicies.resetPasswordPolicy(account, password), new LoadingCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoginView v = getView();
                if (v == null) {
                    return;
                }
                v.hideLoading();
                // Parsed with JsonParser.parse from the raw reply object, not cast to String as in
                // the SMS callbacks.
                LoginResultBean bean = JsonParser.parse(LoginResultBean.class, o);
                if (bean == null) {
                    v.showError(ErrorType.DATA);
                    return;
                }
                // A successful reset is reported through onLoginSuccess; the screen decides what
                // follows.
                if (bean.getCode() == 1) {
                    v.onLoginSuccess(bean);
                } else {
                    // A failure without a message still reaches onLoginFailed, just without a
                    // toast.
                    if (bean.getMsg() != null) {
                        v.showMessage(bean.getMsg());
                    }
                    v.onLoginFailed(bean);
                }
            }
        });
    }

    /** Sends an SMS code to the phone (as {@link #sendVerCode(String)}). */
    public void sendVerifyCode(String phone) {
        sendVerCode(phone);
    }

    /**
     * Checks the typed SMS code against the one sent; when it matches the screen is asked to go
     * on (requestVerCode: log in or register with it).
     */
    public void verifyCode(String phone, String code) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        // Fails also on an empty phone, unlike loginWithVerCode; both show the same error and pass
        // a code -1 bean.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(sentCodeDigest)
                || !TextUtils.equals(Md5Util.md5(code + SIGN_SALT), sentCodeDigest)) {
            LoginResultBean failed = new LoginResultBean();
            failed.setCode(-1);
            failed.setMsg("验证码错误");
            view.showMessage(failed.getMsg());
            view.onLoginFailed(failed);
            return;
        }
        // On a match nothing is sent yet; the screen is expected to follow with sendLoginCode or
        // register.
        view.requestVerCode();
    }

    /** Logs in with the phone whose SMS code was checked by {@link #verifyCode}. */
    public void sendLoginCode(String phone) {
        if (getView() == null) {
            return;
        }
        // Loading, saving the user and the outcome are all handled by UserLoginCallBack.
        LoginModel.getInstance().getData(LoginPolicies.smsLoginPolicy(phone), new UserLoginCallBack());
    }

    /** Logs in with phone and password. */
    public void loginByPassword(String phone, String password) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        // Empty fields are reported before the network check, so the user sees the input message
        // even when offline.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            view.showMessage("请输入手机号和密码");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(ErrorType.NETWORK);
            return;
        }
        LoginModel.getInstance().getData(LoginPolicies.passwordLoginPolicy(phone, password), new UserLoginCallBack());
    }

    /**
     * Asks whether the phone number has an account: if so an SMS code is wanted (onDetach), if
     * not the user is told to register first (onRetry).
     */
    public void checkRegistered(String phone) {
        LoginView view = getView();
        if (view == null || TextUtils.isEmpty(phone)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(ErrorType.NETWORK);
            return;
        }
        LoginModel.getInstance().getData(RegisterPolicies.checkRegisteredPolicy(phone), new NetworkCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoginView v = getView();
                if (v == null) {
                    return;
                }
                // fastjson's getIntValue returns 0 and getBooleanValue returns false for a missing
                // key. A reply without "code" therefore shows its message, and one without
                // "result" is treated as not registered (onRetry).
                com.alibaba.fastjson.JSONObject reply = JsonParser.parse(com.alibaba.fastjson.JSONObject.class, o);
                if (reply == null) {
                    v.showError(ErrorType.DATA);
                    return;
                }
                if (reply.getIntValue("code") != 1) {
                    v.showMessage(reply.getString("msg"));
                    return;
                }
                if (reply.getBooleanValue("result")) {
                    v.onDetach();
                } else {
                    v.onRetry();
                }
            }
        });
    }

    /** Registers the phone number with its SMS code and a password; the new user is logged in. */
    public void register(String phone, String code, String password) {
        LoginView view = getView();
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showError(ErrorType.NETWORK);
            return;
        }
        // The same callback as a login, so a successful registration saves the user and reports
        // onLoginSuccess.
        LoginModel.getInstance().getData(RegisterPolicies.registerPolicy(phone, code, password), new UserLoginCallBack());
    }

    /** Reads a login reply (the user): saves the user and tells the screen. */
    private class UserLoginCallBack extends LoadingCallBack {
        @Override
        public void onSuccess(Object o) {
            LoginView v = getView();
            if (v == null) {
                return;
            }
            v.hideLoading();
            // String.valueOf avoids a cast failure on a non-String reply; a null reply becomes the
            // text "null".
            LoginSuccessBean bean = JsonParser.fromJson(LoginSuccessBean.class, String.valueOf(o));
            if (bean == null) {
                v.showError(ErrorType.DATA);
                return;
            }
            LoginResultBean result = new LoginResultBean();
            result.setCode(bean.getCode() == null ? -1 : bean.getCode());
            result.setMsg(bean.getMsg());
            // Success needs both code 1 and a result; code 1 without a result goes to the failure
            // branch.
            if (result.getCode() == 1 && bean.getResult() != null) {
                LoginManager.getInstance().saveUserInfo(bean.getResult().getUser(), 0);
                v.onLoginSuccess(result);
            } else {
                v.showMessage(bean.getMsg());
                v.onLoginFailed(result);
            }
        }
    }

    /** Shows the network error when the request fails. */
    private abstract class NetworkCallBack extends CommonCallBack {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Any ApiException is shown as a NETWORK error, whatever its cause, and never passes the
         * exception on.
         */
        @Override
        public void onError(com.zhouyou.http.exception.ApiException e) {
            LoginView v = getView();
            if (v != null) {
                v.showError(ErrorType.NETWORK);
            }
        }
    }

    /** Shows the loading page while a request runs, and hides it before the network error when it fails. */
    private abstract class LoadingCallBack extends NetworkCallBack {
        @Override
        public void onStart() {
            // Runs as the request starts, so loading shows before the reply.
            LoginView v = getView();
            if (v != null) {
                v.showLoading();
            }
        }

        @Override
        public void onError(com.zhouyou.http.exception.ApiException e) {
            LoginView v = getView();
            if (v != null) {
                v.hideLoading();
            }
            // Loading is hidden first, so the error is not shown under a still-open loading page.
            super.onError(e);
        }
    }

    @Override
    public void detachView() {
        // The view is taken before super.detachView(), so it can still be told through onDetach
        // afterwards.
        LoginView view = getView();
        super.detachView();
        if (view != null) {
            view.onDetach();
        }
    }
}
