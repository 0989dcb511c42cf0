/*
 * Assembles, for each login request id, a WeakHashMap of the common fields (time, ltime, random,
 * version, platformSource, appFlag), the fields that request takes from its positional arguments,
 * and an MD5 pkey. The switch both places the arguments and picks which value joins the signature,
 * so callers must pass arguments in the order each case reads them. A fresh timestamp and random
 * number are taken on every call, so each map is signed once, when it is built.
 */
package com.obdera.ruidalawmaster.login.model.request;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.login.util.PasswordCodec;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * Builds the parameters of the login requests, keyed by the same ids that LoginPolicies gives its
 * DataPolicy objects. Every request carries time, ltime, random and a pkey signed over the common
 * fields plus its own first value.
 */
public class LoginParamsBuilder extends BaseParamsBuilder {

    private static class Holder {
        private static final LoginParamsBuilder INSTANCE = new LoginParamsBuilder();
    }

    private LoginParamsBuilder() {
    }

    public static LoginParamsBuilder getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public WeakHashMap<String, Object> getParams(int requestType, WeakHashMap<String, Object> baseParams) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParams(String host, WeakHashMap<String, Object> baseParams) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String host, String... params) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int requestType, String... params) {
        WeakHashMap<String, Object> baseParams = new WeakHashMap<>();
        // ltime and token come from BasePreferences, while the userID fields below come from
        // PrefsFacade.getUserToken, a separate source.
        String lastLongTime = BasePreferences.getInstance().getLongTime();
        String token = BasePreferences.getInstance().getToken();
        // The time is read once and used both as the time field and inside pkey, so the two always
        // agree.
        String date = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String versionNumber = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String platformSource = CommonUtil.getDeviceType();

        baseParams.put("time", date);
        baseParams.put("ltime", lastLongTime);
        // nextLong can be negative, so random may start with a minus sign.
        baseParams.put("random", String.valueOf(new Random().nextLong()));
        baseParams.put("version", versionNumber);
        baseParams.put("platformSource", platformSource);
        baseParams.put("appFlag", "1");

        String signed = "";
        // Each case reads params by position; a call with fewer values than its case reads throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        switch (requestType) {
            case LoginPolicies.SMS_CODE:
                // mobile; a logged-in user's own id, so the server knows the code confirms an
                // action on that account (log off, personal data export)
                baseParams.put("mobile", params[0]);
                baseParams.put("userID", PrefsFacade.getUserToken());
                signed = params[0];
                break;
            case LoginPolicies.SMS_LOGIN:
            case LoginPolicies.AUTO_LOGIN:
                // mobile
                baseParams.put("mobile", params[0]);
                signed = params[0];
                break;
            case LoginPolicies.PASSWORD_LOGIN:
                // mobile, password (sent encoded)
                baseParams.put("mobile", params[0]);
                baseParams.put("password", PasswordCodec.encodePassword(params[1]));
                signed = params[0];
                break;
            case LoginPolicies.SHANYAN_LOGIN:
                // carrier token, operator type
                baseParams.put("token", params[0]);
                baseParams.put("operatorType", params[1]);
                signed = params[0];
                break;
            case LoginPolicies.THIRD_PARTY_LOGIN:
                // platform type (1 WeChat, 2 QQ, 3 Weibo), union id of the platform account
                baseParams.put("type", params[0]);
                baseParams.put("unionID", params[1]);
                // Unlike the other cases, the signed value here is the second argument, the union
                // id, rather than the type.
                signed = params[1];
                break;
            case LoginPolicies.THIRD_PARTY_BIND:
                // mobile, platform code, union id, platform nick name, platform avatar
                baseParams.put("mobile", params[0]);
                baseParams.put("type", params[1]);
                baseParams.put("unionID", params[2]);
                baseParams.put("userName", params[3]);
                baseParams.put("iconUrl", params[4]);
                signed = params[0];
                break;
            case LoginPolicies.UC_UNBIND:
                // new mobile, bind type ("mobile" when the phone number is changed)
                baseParams.put("userID", PrefsFacade.getUserToken());
                baseParams.put("mobile", params[0]);
                baseParams.put("type", params[1]);
                // The only case that signs two values: with user token T and new mobile M, signed
                // is T followed directly by M.
                signed = PrefsFacade.getUserToken() + params[0];
                break;
            // Log off and the session check take no arguments and sign the user token alone.
            case LoginPolicies.LOG_OFF:
                baseParams.put("userID", PrefsFacade.getUserToken());
                signed = PrefsFacade.getUserToken();
                break;
            case LoginPolicies.RESET_PASSWORD:
                // mobile, new password (sent encoded)
                baseParams.put("mobile", params[0]);
                baseParams.put("password", PasswordCodec.encodePassword(params[1]));
                signed = params[0];
                break;
            case LoginPolicies.UPDATE_PASSWORD:
                // new password (sent encoded)
                baseParams.put("userID", PrefsFacade.getUserToken());
                baseParams.put("password", PasswordCodec.encodePassword(params[0]));
                signed = PrefsFacade.getUserToken();
                break;
            case LoginPolicies.UC_CHECK_LOGIN:
                baseParams.put("userID", PrefsFacade.getUserToken());
                signed = PrefsFacade.getUserToken();
                break;
            // An unknown id, such as RegisterPolicies' 101 or 102, adds nothing and leaves signed
            // empty, so pkey covers only the common fields.
            default:
                break;
        }
        // The digest joins, in this order, the stored token, the version, the platform source, the
        // same date string, the request's signed value and a fixed suffix; a null token or version
        // joins as the text null. pkey depends on every part, so changing the order or any part
        // changes the pkey of every request.
        baseParams.put("pkey", Md5Util.md5(token + versionNumber + platformSource + date + signed + "YOUR_PKEY_SALT"));
        return baseParams;
    }
}
