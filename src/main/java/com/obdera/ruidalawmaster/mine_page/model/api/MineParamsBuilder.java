/*
 * Builds the signed parameter map for each Mine request id. getParamsByVarParam(int, ...) first
 * adds the fields every request shares: formatted time, stored ltime, a random number, app
 * version, platform, app flag and the user id. It then adds the request's own positional values,
 * and last a pkey, an MD5 over the token, version, platform, time, user id, one request-specific
 * value and a fixed suffix. MinePolicies builds every policy through this method, so the positions
 * read in each case must match the order in which its MinePolicies factory passes the values.
 */
package com.obdera.ruidalawmaster.mine_page.model.api;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.util.Random;
import java.util.WeakHashMap;

/**
 * Builds the parameters of the Mine tab requests, keyed by the ids of MinePolicies (and the two
 * Mine requests that QuestionBankRequests makes: 0 address list, 10 unread message count). Every
 * request carries time, ltime, random, the user id and a pkey signed over the common fields, the
 * user id and the request's first value.
 */
public class MineParamsBuilder extends BaseParamsBuilder {

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and class
     * loading runs that creation once.
     */
    private static class Holder {
        private static final MineParamsBuilder INSTANCE = new MineParamsBuilder();
    }

    private MineParamsBuilder() {
    }

    public static MineParamsBuilder getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public WeakHashMap<String, Object> getParams(int requestType, WeakHashMap<String, Object> baseParams) {
        // Only the int varargs overload builds parameters; this and the next two return null, and
        // MinePolicies never calls them.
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
        String lastLongTime = BasePreferences.getInstance().getLongTime();
        String token = BasePreferences.getInstance().getToken();
        // Time is formatted to the second; the same string is sent as time and hashed into pkey,
        // so the two always agree within one map.
        String date = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String versionNumber = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String platformSource = CommonUtil.getDeviceType();
        String userID = PrefsFacade.getUserToken();

        baseParams.put("time", date);
        baseParams.put("ltime", lastLongTime);
        // ltime and random are sent but left out of the pkey; nextLong can be negative, which
        // gives a leading minus sign.
        baseParams.put("random", String.valueOf(new Random().nextLong()));
        baseParams.put("version", versionNumber);
        baseParams.put("platformSource", platformSource);
        baseParams.put("appFlag", "1");
        baseParams.put("userID", userID);

        // Stays empty for requests with no value of their own, so their pkey covers only the
        // shared fields.
        String signed = "";
        switch (requestType) {
            // Each case reads fixed positions, so passing fewer values than listed throws
            // ArrayIndexOutOfBoundsException; extra values are ignored.
            case MinePolicies.ADD_ADDRESS:
                // provinceID, cityID, areaID, address, mobile, fullName, isDefault ("true"/"false")
                baseParams.put("provinceID", params[0]);
                baseParams.put("cityID", params[1]);
                baseParams.put("areaID", params[2]);
                baseParams.put("address", params[3]);
                baseParams.put("mobile", params[4]);
                baseParams.put("fullName", params[5]);
                baseParams.put("isDefault", params[6]);
                // The add case signs the mobile number at position 4, not the first value.
                signed = params[4];
                break;
            case MinePolicies.MODIFY_ADDRESS:
                // provinceID, cityID, areaID, fullName, address, mobile, postHisID, isDefault
                baseParams.put("provinceID", params[0]);
                baseParams.put("cityID", params[1]);
                baseParams.put("areaID", params[2]);
                baseParams.put("fullName", params[3]);
                baseParams.put("address", params[4]);
                baseParams.put("mobile", params[5]);
                baseParams.put("postHisID", params[6]);
                baseParams.put("isDefault", params[7]);
                // The modify case signs postHisID at position 6; fullName and address trade places
                // compared with the add case, matching the order modifyAddress passes.
                signed = params[6];
                break;
            case MinePolicies.DELETE_ADDRESS:
                baseParams.put("postHisID", params[0]);
                signed = params[0];
                break;
            case MinePolicies.FEEDBACK_RECORD:
            // Feedback records and messages share one layout, page index then page size, and the
            // page index is signed.
            case MinePolicies.MESSAGES:
                baseParams.put("pageIndex", params[0]);
                baseParams.put("pageSize", params[1]);
                signed = params[0];
                break;
            case MinePolicies.ADD_FEEDBACK:
                // type, content, comma-joined picture urls, contact phone
                baseParams.put("type", params[0]);
                baseParams.put("content", params[1]);
                baseParams.put("image", params[2]);
                baseParams.put("mobile", params[3]);
                signed = params[0];
                break;
            case MinePolicies.SIMPLE_FEEDBACK:
                // contact phone, content
                baseParams.put("mobile", params[0]);
                baseParams.put("content", params[1]);
                signed = params[0];
                break;
            case MinePolicies.MESSAGE_READ:
                baseParams.put("messageID", params[0]);
                signed = params[0];
                break;
            case MinePolicies.UPDATE_NICK_NAME:
                baseParams.put("nickName", params[0]);
                signed = params[0];
                break;
            case MinePolicies.USER_COUPONS:
                // "unUse" or "history"
                baseParams.put("status", params[0]);
                signed = params[0];
                break;
            case MinePolicies.BIND_UC:
                // union id of the platform account, platform type (1 WeChat, 2 QQ, 3 Weibo)
                baseParams.put("unionID", params[0]);
                baseParams.put("type", params[1]);
                signed = params[0];
                break;
            case MinePolicies.UNBIND_UC:
                baseParams.put("type", params[0]);
                signed = params[0];
                break;
            case MinePolicies.DOWNLOAD_INFORMATION:
                baseParams.put("email", params[0]);
                signed = params[0];
                break;
            case MinePolicies.UPLOAD_PARAM:
                // The upload-parameter request adds a fixed siteID and signs no value of its own.
                baseParams.put("siteID", "1");
                break;
            case MinePolicies.APP_VERSION:
                // versionName repeats the installed version that is already sent as version.
                baseParams.put("versionName", versionNumber);
                break;
            default:
                // 0 address list, 2 regions, 3 common questions, 10 unread count, 12 online service,
                // 15 account binding: the common fields only
                break;
        }
        // Example: for DELETE_ADDRESS with id 42 the hashed string is token + version + platform +
        // time + userID + "42" + suffix; changing the order or any of these values changes the
        // pkey.
        baseParams.put("pkey", Md5Util.md5(token + versionNumber + platformSource + date + userID + signed + "YOUR_PKEY_SALT"));
        return baseParams;
    }
}
