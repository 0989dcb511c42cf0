/*
 * Builds the signed request parameter maps used by StudyRequests. Each call reads the saved long
 * time and session token, formats the current time, and reads the app version and device type. A
 * numeric code then decides which fields to add and which values go, in a fixed order, into an MD5
 * digest stored as pkey. StudyRequests passes the same code to DataPolicy and to this builder, so
 * the two must agree. Both code-keyed paths add time and a random number, and also ltime except
 * for code 0; the url-keyed overloads return null.
 */
package com.obdera.ruidalawmaster.study_page.model.request;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * 参数构造器
 */
public class ParamsBuilder extends BaseParamsBuilder {
    /**
     * Private so that the only instance is the one held by SingletonHolder.
     */
    private ParamsBuilder() {
    }

    /**
     * The JVM initialises this holder on first access in getInstance, so INSTANCE is created
     * lazily and exactly once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final ParamsBuilder INSTANCE = new ParamsBuilder();
    }

    public static ParamsBuilder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The url-keyed overload builds nothing and returns null; the request factories use the
     * code-keyed overloads.
     */
    @Override
    public WeakHashMap<String, Object> getParams(String url, WeakHashMap<String, Object> params) {
        return null;
    }

    /**
     * Signs a caller-supplied map for codes 3 and 4. The map passed in is filled and returned, and
     * a null map is replaced by a new empty one. Any other code leaves pkey as an empty string but
     * still adds ltime, time and random.
     */
    @Override
    public WeakHashMap<String, Object> getParams(int backupCode, WeakHashMap<String, Object> params) {
        String longTime = BasePreferences.getInstance().getLongTime();

        String sessionKey = BasePreferences.getInstance().getToken();
        String time = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String apkVersion = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String platformSource = CommonUtil.getDeviceType();
        String uid = PrefsFacade.getUserToken();

        String pkey = "";
        if (params == null) {
            params = new WeakHashMap<>();
        }
        switch (backupCode) {
            case 3:
                String guid = UUID.randomUUID().toString();
                params.put("guid", guid);
                // The digest input order is uid, device type, version, time, the map's type entry,
                // the new guid, the salt, then the session token. A missing type entry is
                // concatenated as the text null.
                pkey = Md5Util.encrypt(uid + platformSource + apkVersion + time + (String) params.get("type") + guid + "SIGN_SALT_PLACEHOLDER" + sessionKey);

                params.put("uid", uid);
                params.put("userID", uid);
                break;
            case 4:
                // Same order as code 3, but without a guid.
                pkey = Md5Util.encrypt(uid + platformSource + apkVersion + time + (String) params.get("type") + "SIGN_SALT_PLACEHOLDER" + sessionKey);

                params.put("uid", uid);
                params.put("userID", uid);
                break;

        }

        // Written after the switch, so these overwrite any pkey, ltime, time or random the caller
        // had put in the map.
        params.put("pkey", pkey);
        params.put("ltime", longTime);
        params.put("time", time);
        // nextLong can be negative, giving text such as -42.
        params.put("random", String.valueOf(new Random().nextLong()));

        return params;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String url, String... var) {
        return null;
    }

    /**
     * Builds a fresh map from positional arguments whose meaning depends on the code. Most codes
     * read var[0] and throw ArrayIndexOutOfBoundsException when no argument is passed; codes 0 and
     * 1 read none. A code with no case returns only time, ltime and random, with no pkey.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int backupCode, String... var) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();

        String longTime = BasePreferences.getInstance().getLongTime();
        String sessionKey = BasePreferences.getInstance().getToken();
        String time = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String apkVersion = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String platformSource = CommonUtil.getDeviceType();

        String pkey;
        // The common fields go in before the switch, which is why code 0 has to remove ltime
        // afterwards.
        params.put("time", time);
        params.put("ltime", longTime);
        params.put("random", String.valueOf(new Random().nextLong()));
        switch (backupCode) {
            case 5:
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + "SIGN_SALT_PLACEHOLDER");

                params.put("pkey", pkey);
                params.put("userID", PrefsFacade.getUserToken());
                // yearMonth is sent only when non-empty and is never part of the digest.
                if (!TextUtils.isEmpty(var[0])) {
                    params.put("yearMonth", var[0]);
                }
                break;
            case 6:
                params.put("userID", PrefsFacade.getUserToken());
                // Expects four arguments: type, subjectID, pageIndex, pageSize. subjectID is sent
                // only when type equals public and is left out of the digest, while type,
                // pageIndex and pageSize are signed in that order. A null type throws at equals.
                params.put("type", var[0]);
                params.put("pageIndex", var[2]);
                params.put("pageSize", var[3]);
                if (var[0].equals("public")) {
                    params.put("subjectID", var[1]);
                }
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + var[0] + var[2] + var[3] + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                break;
            case 7:
                // Signs type without the user token and sends no userID.
                String type = var[0];
                params.put("type", type);
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + type + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                break;
            case 8: {
                String courseId = var[0];
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + courseId + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                params.put("userID", PrefsFacade.getUserToken());
                params.put("courseID", courseId);
                break;
            }
            // Codes 9 and 10 build identical maps; only the code and path chosen in StudyRequests
            // differ.
            case 9:
            case 10: {
                String cwareID = var[0];
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + cwareID + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                params.put("userID", PrefsFacade.getUserToken());
                params.put("cwareID", cwareID);
                break;
            }
            case 14: {
                String courseId = var[0];
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + courseId + "SIGN_SALT_PLACEHOLDER");

                params.put("pkey", pkey);
                params.put("courseID", courseId);
                params.put("userID", PrefsFacade.getUserToken());
                break;
            }
            // Uses a different salt, puts the device type before the version, and signs neither
            // the session token nor the user token. ltime is removed, so it is not sent for this
            // code.
            case 0:
                pkey = Md5Util.encrypt(platformSource + apkVersion + time
                        + "VERIFY_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                //去除公有的ltime
                params.remove("ltime");
                break;
            case 1:
                // Signs only the common values, and no userID is sent.
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                break;
            case 11:
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                params.put("userID", PrefsFacade.getUserToken());
                // courseID is sent only when non-empty and is not part of the digest.
                if (!TextUtils.isEmpty(var[0])) {
                    params.put("courseID", var[0]);
                }
                break;
            // Expects courseId then stageId. Neither is in the digest; only the user token is.
            case 12: {
                String courseId = var[0];
                String stageId = var[1];
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time
                        + PrefsFacade.getUserToken() + "SIGN_SALT_PLACEHOLDER");
                params.put("pkey", pkey);
                params.put("courseID", courseId);
                params.put("stageID", stageId);
                params.put("userID", PrefsFacade.getUserToken());
                break;
            }
            case 13: {
                // The replay info string is sent as given, unsigned, and no userID is added.
                pkey = Md5Util.encrypt(sessionKey + apkVersion + platformSource + time + "SIGN_SALT_PLACEHOLDER");
                params.put("liveReplayInfoString", var[0]);
                params.put("pkey", pkey);
                break;
            }
        }
        return params;
    }
}
