/*
 * Builds the request parameter maps for the shopping screens, keyed by an integer request type.
 * Every call starts with the same base entries: a formatted current time, the stored long-time
 * value and a random number. The switch then adds the fields for that request, plus an MD5 digest
 * under "pkey". For most types the digest input joins, with no separators, the stored token, the
 * app version name, the device type and the same time string, then request-specific values and a
 * fixed salt. The builder is one lazily created shared object. Each call reads preferences afresh,
 * so no state carries over between calls.
 */
package com.obdera.ruidalawmaster.shopping_page.model.params;

import android.text.TextUtils;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.base.BasePreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtil;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.model.BaseParamsBuilder;

import java.util.Random;
import java.util.WeakHashMap;

public class ShoppingParamsBuilder extends BaseParamsBuilder {
    /**
     * Private, so getInstance is the only way to obtain the builder.
     */
    private ShoppingParamsBuilder() {
    }

    /**
     * Returns the one shared builder. The holder class is initialized on the first call, so the
     * object is created only when it is first needed.
     */
    public static ShoppingParamsBuilder getInstance() {

        return InstanceHolder.INSTANCE;
    }


    /**
     * Returns a new map on every call. values is read by position, and the number of entries
     * needed depends on type: type 10 needs four and types 14 to 16 need five. Too few throws
     * ArrayIndexOutOfBoundsException. A null entry is concatenated into the digest as the text
     * "null". A type with no case returns only time, ltime and random, with no pkey.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int type, String... values) {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        // 获取签名参数
        String longTime, token, data, key, signKey;
        // Read on every call rather than cached, so a token changed elsewhere is picked up by the
        // next request.
        longTime = BasePreferences.getInstance().getLongTime();
        token = BasePreferences.getInstance().getToken();
        // Computed once and used both as the "time" value and inside the digest, so the two always
        // hold the identical string. Formatting it twice could give values a second apart.
        data = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        key = "YOUR_SIGN_SALT";
        // Holds the app version name string, and that is what enters every digest.
        String versionCode = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String clientType = CommonUtil.getDeviceType();
        paramsMap.put("time", data);
        paramsMap.put("ltime", longTime);
        // A fresh Random is made per call, and nextLong may be negative, giving text such as
        // "-42". This value is sent but is never part of any digest.
        paramsMap.put("random", String.valueOf(new Random().nextLong()));

        // Each request type adds its own parameters and signs them into "pkey"
        switch (type) {

            // The only type whose digest leaves out the token and uses a different order: device
            // type, version, time, then a fixed app key. Removing "ltime" afterwards leaves just
            // time, random and pkey in the map.
            case 0:
                paramsMap.put("pkey", Md5Util.encrypt(clientType + versionCode + data + "YOUR_APP_KEY"));
                paramsMap.remove("ltime");
                break;

            // A token-only signature with no user ID. It is the template that most later cases
            // extend by appending values just before the salt.
            case 1:
                signKey = token + versionCode + clientType + data + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                break;

            // Cases 2 to 5 and 19 to 27 put the user token into the digest right after the time
            // string and also send it as userID. Both reads use the same PrefsFacade value.
            case 2:
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;
            // The source value is appended to the digest just before the salt and is also sent as
            // "source". Example tail: time + userToken + "2" + salt.
            case 3:
                String source = "2";
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + source + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("source", source);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("pkey", signKey);
                break;
            // values[0] is the product ID. The digest carries the literal "1" in its place, which
            // matches the source value sent below.
            case 4:
                String productIDs = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + "1" + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("productID", productIDs);
                String source_ = "1";
                paramsMap.put("source", source_);
                break;
            // Expects values {pageIndex, pageSize}, appended to the digest after the user token in
            // that order. The page index is sent under the key "pageNum".
            case 5:
                String pageIndex = values[0];
                String pageSize = values[1];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + pageIndex + pageSize + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("pageNum", pageIndex);
                paramsMap.put("pageSize", pageSize);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;

            // values[0] enters the digest and is sent under the key "orderID".
            case 6:
                String productID = values[0];
                signKey = token + versionCode + clientType + data + productID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", productID);
                break;
            case 7:
                String orderID = values[0];
                signKey = token + versionCode + clientType + data + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                break;
            case 8:
                String ordeIdr = values[0];
                signKey = token + versionCode + clientType + data + ordeIdr + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", ordeIdr);
                break;
            // The digest appends one value and then the salt. The same shape repeats in cases 6 to
            // 9, 11 to 13, 28, 31, 34 and 36; only the key the value is sent under differs.
            case 9:
                String id = values[0];
                signKey = token + versionCode + clientType + data + id + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderItemID", id);
                break;
            // Expects values {orderItemID, reason, fee, remark}, but the digest appends fee before
            // reason and leaves remark out. Example: values {"7", "damaged", "9.90", ""} gives the
            // digest tail "7" + "9.90" + "damaged", then the salt.
            case 10:
                id = values[0];
                String reason = values[1];
                String fee = values[2];
                String remark = values[3];
                signKey = token + versionCode + clientType + data + id + fee + reason + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderItemID", id);
                paramsMap.put("reason", reason);
                paramsMap.put("refundFee", fee);//申请退款金额
                paramsMap.put("remark", remark);
                break;
            case 11:
                String orderItemID = values[0];
                signKey = token + versionCode + clientType + data + orderItemID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderItemID", orderItemID);
                break;
            case 12:
                String transportOrder = values[0];
                signKey = token + versionCode + clientType + data + transportOrder + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("transportOrder", transportOrder);
                break;
            case 13:
                String productType = values[0];
                signKey = token + versionCode + clientType + data + productType + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("productType", productType);
                break;
            // Expects five values {sort, subjectID, classID, pageIndex, pageSize}. Only the two
            // paging values enter the digest, so sort and the filters can change without changing
            // pkey.
            case 14:
                String sort = values[0];
                String subjectID = values[1];
                String classID = values[2];
                // Reuses the pageIndex and pageSize locals declared in case 5. All cases of a Java
                // switch share one scope, so they are visible here and are assigned before use.
                pageIndex = values[3];
                pageSize = values[4];
                signKey = token + versionCode + clientType + data + pageIndex + pageSize + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("sort", sort);
                paramsMap.put("subjectID", subjectID);
                paramsMap.put("classID", classID);
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                break;
            // Same five-position layout as case 14, with bookTypeID and phaseID as the filters.
            case 15:
                sort = values[0];
                String bookTypeID = values[1];
                String phaseID = values[2];
                pageIndex = values[3];
                pageSize = values[4];
                signKey = token + versionCode + clientType + data + pageIndex + pageSize + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("sort", sort);
                paramsMap.put("bookTypeID", bookTypeID);
                paramsMap.put("phaseID", phaseID);
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                break;
            // Same layout again: faceRegion in the second position and classID reused from case
            // 14.
            case 16:
                sort = values[0];
                String faceRegion = values[1];
                classID = values[2];
                pageIndex = values[3];
                pageSize = values[4];
                signKey = token + versionCode + clientType + data + pageIndex + pageSize + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("sort", sort);
                paramsMap.put("faceRegion", faceRegion);
                paramsMap.put("classID", classID);
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                break;
            // userID is added only for a logged-in user and never enters this digest, so pkey is
            // the same whether or not anyone is logged in.
            case 17:
                productID = values[0];
                signKey = token + versionCode + clientType + data + productID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("productID", productID);
                if (PrefsFacade.isLoggedIn()) {
                    paramsMap.put("userID", PrefsFacade.getUserToken());
                }
                break;
            // Expects {advertID, bannerUse}, both appended to the digest. The advert ID is sent
            // under the generic key "id".
            case 18:
                String advertID = values[0];
                String bannerUse = values[1];
                signKey = token + versionCode + clientType + data + advertID + bannerUse + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("id", advertID);
                paramsMap.put("bannerUse", bannerUse);
                break;
            case 19:
                id = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + id + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("productID", id);
                break;

            // The digest appends the user token, the product IDs, then the isChecked flag. The IDs
            // are sent under "productIDs" here but under "productID" in case 21.
            case 20:
                productIDs = values[0];
                String isChecked = values[1];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + productIDs + isChecked + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("productIDs", productIDs);
                paramsMap.put("isChecked", isChecked);
                break;

            case 21:
                productIDs = values[0];
                String numReduce = values[1];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + productIDs + numReduce + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("productID", productIDs);
                paramsMap.put("numReduce", numReduce);
                break;

            // Cases 22 to 27 share one shape: the user token and then one value go into the
            // digest, with userID sent alongside. Case 24 has no extra value.
            case 22:
                productIDs = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + productIDs + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("productIDs", productIDs);
                break;

            case 23:
                String provinceId = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + provinceId + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("provinceID", provinceId);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;

            case 24:
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;

            case 25:
                String userCouponIDs = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + userCouponIDs + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userCouponIDs", userCouponIDs);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;
            case 26:
                String couponID = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + couponID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("couponID", couponID);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                break;

            case 27:
                String addressID = values[0];
                signKey = token + versionCode + clientType + data + PrefsFacade.getUserToken() + addressID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", PrefsFacade.getUserToken());
                paramsMap.put("addressID", addressID);
                break;

            case 28:
                orderID = values[0];
                signKey = token + versionCode + clientType + data + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("orderID", orderID);
                paramsMap.put("pkey", signKey);
                break;
            // Expects {orderID, payType}, both appended to the digest in that order.
            case 29:
                orderID = values[0];
                String payType = values[1];
                signKey = token + versionCode + clientType + data + orderID + payType + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                paramsMap.put("payType", payType);
                break;

            // A non-empty second value replaces the stored user token as the user ID, both in the
            // digest and in the sent userID. TextUtils.isEmpty treats null and "" alike, so either
            // one falls back to PrefsFacade. Example: {"55", "u9"} gives the digest tail "u9" +
            // "55".
            case 30:
                orderID = values[0];
                String optel = values[1];
                String userId;
                if (!TextUtils.isEmpty(optel)) {
                    userId = values[1];
                } else {
                    userId = PrefsFacade.getUserToken();
                }
                signKey = token + versionCode + clientType + data + userId + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userID", userId);
                paramsMap.put("orderID", orderID);
                break;

            case 31:
                orderID = values[0];
                signKey = token + versionCode + clientType + data + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                break;
            // Expects {orderID, addressID}, appended to the digest in that order.
            case 32:
                orderID = values[0];
                addressID = values[1];
                signKey = token + versionCode + clientType + data + orderID + addressID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                paramsMap.put("addressID", addressID);
                break;
            // Expects {orderID, type}; only orderID enters the digest.
            case 33:
                orderID = values[0];
                String type_ = values[1];
                signKey = token + versionCode + clientType + data + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                paramsMap.put("type", type_);
                break;
            case 34:
                orderID = values[0];
                signKey = token + versionCode + clientType + data + orderID + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("orderID", orderID);
                break;
            // Expects {userCouponID, pageIndex, pageSize}, all appended in that order. The paging
            // key here is pageIndex, not pageNum as in case 5.
            case 35:
                id = values[0];
                pageIndex = values[1];
                pageSize = values[2];
                signKey = token + versionCode + clientType + data + id + pageIndex + pageSize + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userCouponID", id);
                paramsMap.put("pageIndex", pageIndex);
                paramsMap.put("pageSize", pageSize);
                break;

            // Single-value form again, sent as userCouponID.
            case 36:
                id = values[0];
                signKey = token + versionCode + clientType + data + id + key;
                signKey = Md5Util.encrypt(signKey);
                paramsMap.put("pkey", signKey);
                paramsMap.put("userCouponID", id);
                break;
        }
        return paramsMap;
    }

    /**
     * This string-keyed overload and both getParams overloads return null for every input. Only
     * the int-keyed getParamsByVarParam fills a map.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String type, String... values) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParams(int type, WeakHashMap<String, Object> extraParams) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParams(String type, WeakHashMap<String, Object> extraParams) {
        return null;
    }

    /**
     * The JVM initializes this class once, on the first getInstance call, so INSTANCE is built
     * exactly once and only when it is needed.
     */
    private static class InstanceHolder {
        private static final ShoppingParamsBuilder INSTANCE = new ShoppingParamsBuilder();
    }
}
