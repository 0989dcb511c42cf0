/*
 * Builds the signed parameter map for every home tab request. getParamsByVarParam first reads the
 * saved long time and token, the current time, the app version, the device type and the user
 * token. It then maps the caller's values, by position, onto the names that PARAM_NAMES lists for
 * the request code. The same values, in the same order, are chained after token, version, device
 * type, time and user id, a fixed salt closes the chain, and the Md5Util digest of that string is
 * sent as pkey. One shared instance serves all calls; the map-taking overloads pass their map
 * through unchanged.
 */
package com.obdera.ruidalawmaster.home_page.model.request;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Parameters of the home tab requests. Every request carries time, ltime, random and userID; the
 * values of the request itself are sent under the names listed for its code in PARAM_NAMES, in the
 * order RequestPolicies passes them, and are signed into pkey in that order.
 */
public class HomeParamsBuilder extends BaseParamsBuilder {

    /**
     * Parameter names by request code (the code RequestPolicies gives the DataPolicy).
     */
    private static final String[][] PARAM_NAMES = {
            /* 0  home page        */ {},
            /* 1  delete aliases   */ {},
            /* 2  course filter    */ {"productType"},
            /* 3  course list      */ {"sort", "majors", "phases", "pageNum", "pageSize"},
            /* 4  free schedules   */ {},
            /* 5  legal overview   */ {},
            /* 6  legal detail     */ {"regulationID"},
            /* 7  legal search     */ {"keyword", "searchType", "pageNum", "pageSize"},
            /* 8  live info        */ {"innerCwareID", "videoID"},
            /* 9  live mores       */ {"pageNum", "pageSize"},
            /* 10 live apply       */ {"innerCwareID", "videoID", "status"},
            /* 11 news list        */ {"pageNum", "pageSize"},
            /* 12 news detail      */ {"newsID"},
            /* 13 group page       */ {"pageNum", "pageSize"},
            /* 14 teacher filter   */ {},
            /* 15 teacher list     */ {"professionID", "typeID"},
            /* 16 teacher info     */ {"teacherID"},
            /* 17 teacher courses  */ {"teacherID", "type", "pageNum", "pageSize"},
            /* 18 search all       */ {"keyword"},
            /* 19 search courses   */ {"keyword", "pageNum", "pageSize"},
            /* 20 search books     */ {"keyword", "pageNum", "pageSize"},
            /* 21 search teachers  */ {"keyword", "pageNum", "pageSize"},
            /* 22 search news      */ {"keyword", "pageNum", "pageSize"},
    };

    /**
     * Private, so getInstance() is the only way in; the holder class creates the instance lazily
     * on first use, and class initialization makes that thread-safe.
     */
    private HomeParamsBuilder() {
    }

    private static class InstanceHolder {
        private static final HomeParamsBuilder INSTANCE = new HomeParamsBuilder();
    }

    public static HomeParamsBuilder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the given map as it is: this path adds no common parameters and no pkey.
     */
    @Override
    public WeakHashMap<String, Object> getParams(int requestCode, WeakHashMap<String, Object> params) {
        return params;
    }

    @Override
    public WeakHashMap<String, Object> getParams(String host, WeakHashMap<String, Object> params) {
        return params;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int requestCode, String... values) {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        String longTime = BasePreferences.getInstance().getLongTime();
        String token = BasePreferences.getInstance().getToken();
        // Read once and used both for the time parameter and in the signature, so the two always
        // agree; it is formatted in the device's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String versionCode = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String clientType = CommonUtil.getDeviceType();
        String userId = PrefsFacade.getUserToken();

        paramsMap.put("time", time);
        paramsMap.put("ltime", longTime);
        // A fresh random long on each call, possibly negative; it is sent but not signed, and
        // neither is ltime.
        paramsMap.put("random", String.valueOf(new Random().nextLong()));
        // A missing user token is sent as an empty string, and the signature uses the same empty
        // string, so pkey still matches the values sent.
        paramsMap.put("userID", userId == null ? "" : userId);

        StringBuilder signKey = new StringBuilder();
        // versionCode and clientType enter only the signature; they are not put in this map.
        signKey.append(token).append(versionCode).append(clientType).append(time).append(userId == null ? "" : userId);
        // An out-of-range code, such as the -1 used by the host overload, selects no names, so
        // only the common parameters and pkey are produced.
        String[] names = requestCode >= 0 && requestCode < PARAM_NAMES.length ? PARAM_NAMES[requestCode] : new String[0];
        for (int i = 0; i < names.length; i++) {
            // Missing or null values become "" in both the map and the signature, and values
            // beyond the listed names are ignored. Example: code 3 with ("2", "a") gives sort=2,
            // majors=a, and phases, pageNum and pageSize all "", and the signature gains "2a"
            // after the user id.
            String value = values != null && i < values.length && values[i] != null ? values[i] : "";
            paramsMap.put(names[i], value);
            signKey.append(value);
        }
        // The salt comes after all request values, so changing any value, or the order of the
        // values, changes pkey.
        signKey.append("YOUR_SIGN_SALT");
        paramsMap.put("pkey", Md5Util.encrypt(signKey.toString()));
        return paramsMap;
    }

    /**
     * Ignores host and signs with code -1, so the values are dropped and only time, ltime, random,
     * userID and pkey come back.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String host, String... values) {
        return getParamsByVarParam(-1, values);
    }
}
