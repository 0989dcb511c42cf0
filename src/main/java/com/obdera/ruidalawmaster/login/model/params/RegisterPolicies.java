/*
 * Builds network-only DataPolicy objects for two account requests on the API host, each tagged
 * with its own id and starting from LoginParamsBuilder's common, signed fields.
 */
package com.obdera.ruidalawmaster.login.model.params;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.login.model.request.LoginParamsBuilder;
import com.obdera.ruidalawmaster.login.util.PasswordCodec;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;

import java.util.WeakHashMap;

/**
 * The old login screens' account requests: whether a phone number is registered, and registering
 * a phone number with its SMS code and a password. They carry the login requests' common fields.
 */
public class RegisterPolicies {

    /**
     * These ids lie outside LoginPolicies' 1 to 12, so LoginParamsBuilder treats them as unknown
     * and adds no request-specific fields.
     */
    public static final int CHECK_REGISTERED = 101;
    public static final int REGISTER = 102;

    public static final String CHECK_REGISTERED_PATH = "/user/login/checkRegistered";
    public static final String REGISTER_PATH = "/user/login/register";

    private RegisterPolicies() {
    }

    /** Asks whether the phone number has an account; the reply's result is true or false. */
    public static DataPolicy checkRegisteredPolicy(String phone) {
        // No extra values are passed, so the builder's default case signs an empty value; mobile
        // is added afterwards and is not part of pkey.
        WeakHashMap<String, Object> params = LoginParamsBuilder.getInstance().getParamsByVarParam(CHECK_REGISTERED);
        params.put("mobile", phone);
        return new DataPolicy(CHECK_REGISTERED, HostConfig.getInstance().getApiHost(), CHECK_REGISTERED_PATH, params).setMode(DataMode.NET_ONLY);
    }

    /** Registers the phone number with the SMS code sent to it and a password (sent encoded). */
    public static DataPolicy registerPolicy(String phone, String code, String password) {
        WeakHashMap<String, Object> params = LoginParamsBuilder.getInstance().getParamsByVarParam(REGISTER);
        params.put("mobile", phone);
        params.put("code", code);
        // Only the password is encoded; phone and code go as given, and none of the three enter
        // the signature.
        params.put("password", PasswordCodec.encodePassword(password));
        return new DataPolicy(REGISTER, HostConfig.getInstance().getApiHost(), REGISTER_PATH, params).setMode(DataMode.NET_ONLY);
    }
}
