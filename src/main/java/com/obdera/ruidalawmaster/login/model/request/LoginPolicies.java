/*
 * Turns each login action into a network-only DataPolicy through one private build helper. The
 * helper looks up the API host and asks LoginParamsBuilder for the parameters of the same id,
 * passing the action's arguments in the positional order that builder's switch expects. Because
 * parameters are made when a policy is built, each policy carries the time and signature of that
 * moment.
 */
package com.obdera.ruidalawmaster.login.model.request;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

/**
 * Request policies of the login screens. Each policy pairs an id with the API host, a path and the
 * parameters LoginParamsBuilder makes for the same id; LoginModel sends id 12 by GET and the
 * others by POST. Replies are LoginSuccessBean for the login requests, GetMessageCodeBean for the
 * SMS code, BindAccountBean for the phone change and the plain BaseBean otherwise; the session
 * check answers in XML.
 */
public class LoginPolicies {
    /**
     * These ids select the parameters in LoginParamsBuilder and, for 12, the GET method in
     * LoginModel; changing a value moves a request into another case.
     */
    public static final int SMS_CODE = 1;
    public static final int SMS_LOGIN = 2;
    public static final int PASSWORD_LOGIN = 3;
    public static final int SHANYAN_LOGIN = 4;
    public static final int AUTO_LOGIN = 5;
    public static final int THIRD_PARTY_LOGIN = 6;
    public static final int THIRD_PARTY_BIND = 7;
    public static final int UC_UNBIND = 8;
    public static final int LOG_OFF = 9;
    public static final int RESET_PASSWORD = 10;
    public static final int UPDATE_PASSWORD = 11;
    public static final int UC_CHECK_LOGIN = 12;

    public static final String SMS_CODE_PATH = "/user/login/sendSmsCode";
    public static final String SMS_LOGIN_PATH = "/user/login/smsLogin";
    public static final String PASSWORD_LOGIN_PATH = "/user/login/passwordLogin";
    public static final String SHANYAN_LOGIN_PATH = "/user/login/oneKeyLogin";
    public static final String AUTO_LOGIN_PATH = "/user/login/autoLogin";
    public static final String THIRD_PARTY_LOGIN_PATH = "/user/login/thirdPartyLogin";
    public static final String THIRD_PARTY_BIND_PATH = "/user/login/thirdPartyBind";
    public static final String UC_UNBIND_PATH = "/user/login/ucUnbind";
    public static final String LOG_OFF_PATH = "/user/login/logOff";
    public static final String RESET_PASSWORD_PATH = "/user/login/resetPassword";
    public static final String UPDATE_PASSWORD_PATH = "/user/login/updatePassword";
    public static final String UC_CHECK_LOGIN_PATH = "/user/login/ucCheckLogin";

    /**
     * The host is read each time a policy is built, so a host change affects only the policies
     * built after it.
     */
    private static DataPolicy build(int id, String path, String... params) {
        return new DataPolicy(id, HostConfig.getInstance().getApiHost(), path,
                LoginParamsBuilder.getInstance().getParamsByVarParam(id, params)).setMode(DataMode.NET_ONLY);
    }

    /**
     * Sends an SMS code to the phone; the reply carries the salted MD5 of the code.
     */
    public static DataPolicy smsCodePolicy(String phone) {
        return build(SMS_CODE, SMS_CODE_PATH, phone);
    }

    /**
     * Logs in with a phone whose SMS code was checked on the device.
     */
    public static DataPolicy smsLoginPolicy(String phone) {
        return build(SMS_LOGIN, SMS_LOGIN_PATH, phone);
    }

    /**
     * The password is passed in plain form, and LoginParamsBuilder encodes it before it goes into
     * the map.
     */
    public static DataPolicy passwordLoginPolicy(String phone, String password) {
        return build(PASSWORD_LOGIN, PASSWORD_LOGIN_PATH, phone, password);
    }

    /**
     * Exchanges the carrier one-key token for a login.
     */
    public static DataPolicy shanyanLoginPolicy(String token, String operatorType) {
        return build(SHANYAN_LOGIN, SHANYAN_LOGIN_PATH, token, operatorType);
    }

    /**
     * Logs the saved account in again when the app starts.
     */
    public static DataPolicy autoLoginPolicy(String phone) {
        return build(AUTO_LOGIN, AUTO_LOGIN_PATH, phone);
    }

    /**
     * Logs in with a WeChat/QQ/Weibo account; type 1 WeChat, 2 QQ, 3 Weibo.
     */
    public static DataPolicy thirdPartyLoginPolicy(String type, String openId) {
        // openId goes in second place, which LoginParamsBuilder stores as unionID and signs.
        return build(THIRD_PARTY_LOGIN, THIRD_PARTY_LOGIN_PATH, type, openId);
    }

    /**
     * Binds a phone to the third-party account that just authorised and logs in. The union id,
     * nick name and avatar are the ones ThirdPartyLoginTransparentActivity kept.
     */
    public static DataPolicy thirdPartyBindLoginPolicy(String phone, String platCode) {
        // LoginResultHandler is read at call time, so the values it kept from the last
        // authorisation are the ones sent.
        LoginResultHandler handler = LoginResultHandler.getInstance();
        return build(THIRD_PARTY_BIND, THIRD_PARTY_BIND_PATH, phone, platCode,
                PrefsFacade.getBirthday(), handler.getOpenId(), handler.getAccessToken());
    }

    /**
     * Moves the account binding of the given type ("mobile": the phone number) to a new value.
     */
    public static DataPolicy ucUnbindPolicy(String phone, String type) {
        // phone goes into mobile and is signed together with the user token; type is sent but not
        // signed.
        return build(UC_UNBIND, UC_UNBIND_PATH, phone, type);
    }

    /**
     * Deletes the logged-in account.
     */
    public static DataPolicy logoutPolicy() {
        // Takes no arguments: the builder takes the user id from PrefsFacade.
        return build(LOG_OFF, LOG_OFF_PATH);
    }

    /**
     * Both values are sent, but only the phone enters the signature, and the builder encodes the
     * password.
     */
    public static DataPolicy resetPasswordPolicy(String phone, String password) {
        return build(RESET_PASSWORD, RESET_PASSWORD_PATH, phone, password);
    }

    public static DataPolicy updatePasswordPolicy(String password) {
        // The account is taken from the stored user token rather than passed in, and the signature
        // covers that token.
        return build(UPDATE_PASSWORD, UPDATE_PASSWORD_PATH, password);
    }

    /**
     * Asks whether the session is still the current one; the reply is XML with a code element
     * (-7 logged in elsewhere, -19 log in again).
     */
    public static DataPolicy ucCheckLoginPolicy() {
        return build(UC_CHECK_LOGIN, UC_CHECK_LOGIN_PATH);
    }
}
