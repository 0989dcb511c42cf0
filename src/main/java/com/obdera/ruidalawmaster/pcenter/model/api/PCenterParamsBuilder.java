/*
 * Builds the parameter maps for personal-center API requests. Each request carries a timestamp,
 * the stored long time and a random number, and most requests also carry the app version, device
 * type, an app flag and an MD5 "pkey" digest. One shared instance is handed out by getInstance,
 * and each call builds or fills its map without keeping any state between calls. The int-keyed
 * varargs method does most of the work. It reads the token, long time, formatted time, version and
 * device type once, then switches on requestType. The switch chooses which positional params and
 * stored account or user-token values go into both the map and the digest. Because the same time
 * string goes into the "time" field and into the digest, the two always agree within one call.
 */
package com.obdera.ruidalawmaster.pcenter.model.api;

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
 * Concrete builder that the network layer reaches through the BaseParamsBuilder overrides below.
 */
public class PCenterParamsBuilder extends BaseParamsBuilder {


    /**
     * The instance is created once, the first time getInstance touches Holder, and the JVM's
     * class-initialization locking guards that step.
     */
    private static class Holder {
        private static final PCenterParamsBuilder INSTANCE = new PCenterParamsBuilder();
    }

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private PCenterParamsBuilder() {
    }

    public static PCenterParamsBuilder getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public WeakHashMap<String, Object> getParams(int requestType, WeakHashMap<String, Object> baseParams) {
        return null;
    }

    /**
     * Fills the caller's map in place and returns that same map, so the caller must pass a
     * non-null map. It always sets appFlag to "1".
     */
    @Override
    public WeakHashMap<String, Object> getParams(String oper, WeakHashMap<String, Object> baseParams) {
        BasePreferences.getInstance().getToken();
        String lastLongTime = BasePreferences.getInstance().getLongTime();
        // Seconds-precision local time from DateUtils; the server receives it as "time".
        String date = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String platformSource = CommonUtil.getDeviceType();

        baseParams.put("version", CommonUtil.getAppVersionName(BaseApplication.appContext));
        baseParams.put("time", date);
        baseParams.put("platformSource", platformSource);
        baseParams.put("ltime", lastLongTime);
        // A new Random is created on every call. nextLong can be negative, so this string may
        // begin with "-".
        baseParams.put("random", String.valueOf(new Random().nextLong()));
        baseParams.put("appFlag", "1");
        // A switch on a String throws NullPointerException when oper is null. Any other value only
        // reaches default, which adds nothing.
        switch (oper) {
            default:
                break;
        }
        return baseParams;
    }

    /**
     * Unlike getParams, this creates a fresh map instead of filling one the caller passes in. It
     * sets appFlag to "4" instead of "1".
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String yara, String... params) {
        BasePreferences.getInstance().getToken();
        String lastLongTime = BasePreferences.getInstance().getLongTime();
        String date = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");

        String platformSource = CommonUtil.getDeviceType();
        String versionNumber = CommonUtil.getAppVersionName(BaseApplication.appContext);

        WeakHashMap<String, Object> baseParams = new WeakHashMap<>();
        baseParams.put("version", versionNumber);
        baseParams.put("time", date);
        baseParams.put("platformSource", platformSource);
        baseParams.put("ltime", lastLongTime);
        baseParams.put("random", String.valueOf(new Random().nextLong()));
        baseParams.put("appFlag", "4");

        // As in getParams, a null yara throws NullPointerException here, and every other value
        // falls through to default.
        switch (yara) {
            default:
                break;
        }
        // This is written after the switch, so it would overwrite any "pkey" a case might set.
        baseParams.put("pkey", "");
        return baseParams;
    }


    /**
     * Unlike the other builders, this map never gets "version", "platformSource" or "appFlag"
     * entries; version and device type reach the server only inside the digest. The caller chooses
     * the request by number and passes its values positionally in params.
     */
    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int requestType, String... params) {
        WeakHashMap<String, Object> baseParams = new WeakHashMap<>();
        String lastLongTime = BasePreferences.getInstance().getLongTime();
        // This BasePreferences token leads every digest except case 20. The "userID" map entries
        // instead come from PrefsFacade.getUserToken.
        String userID = BasePreferences.getInstance().getToken();
        // The same string is used for "time" and inside the digest, so the server can rebuild the
        // digest from the sent time.
        String date = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String versionNumber = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String platformSource = CommonUtil.getDeviceType();

        baseParams.put("time", date);
        baseParams.put("ltime", lastLongTime);
        baseParams.put("random", String.valueOf(new Random().nextLong()));

        // Each request type signs its own fields into the MD5 "pkey"
        String pkey = "";
        // Each case indexes params directly, so params must be at least as long as the highest
        // index the case reads, or it throws ArrayIndexOutOfBoundsException. Unlisted types, such
        // as 7, 8 or 37, reach default: the map then holds only time, ltime and random, with no
        // pkey.
        switch (requestType) {
            case 1:
                // Parts are joined with no separator. With token "7", version "1.2" and account
                // "42", the input begins "71.2", then device type and time, then "42", then the
                // salt.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            case 2:
                // Needs four params. The digest takes params[3] (distributorID) before params[0]
                // (type), which is a different order from the map entries below. Page fields are
                // sent but not digested.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[3] + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("type", params[0]);
                baseParams.put("pageIndex", params[1]);
                baseParams.put("pageSize", params[2]);
                baseParams.put("distributorID", params[3]);
                break;
            case 3:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount()  + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("dateType", params[0]);
                baseParams.put("pageIndex", params[1]);
                baseParams.put("pageSize", params[2]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            // Types 4 and 36 share one body: the single param is both the digest input and
            // "distributorID".
            case 4:
            case 36:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", params[0]);
                break;
            case 5:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("productID", params[0]);
                // The map's "userID" is the PrefsFacade user token. Only productID, in params[0],
                // joins the digest.
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;
            case 6:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("courseID", params[0]);
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;
            // Needs five params. Fields are put before the digest is built, and the digest covers
            // params[0] through params[3] in index order, not shareAddition.
            case 9:
                baseParams.put("distributorID", params[0]);
                baseParams.put("shareChannel", params[1]);
                baseParams.put("shareWay", params[2]);
                baseParams.put("shareContent", params[3]);
                baseParams.put("shareAddition", params[4]);
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + params[1] + params[2] + params[3] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                break;
            case 10:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", params[0]);
                break;
            case 11:
                // The digest uses the user token, not any of the four account params that go into
                // the map.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getUserToken() + "YOUR_PKEY_SALT");
                baseParams.put("unionID", params[0]);
                baseParams.put("openID", params[1]);
                baseParams.put("iconUrl", params[2]);
                baseParams.put("userName", params[3]);
                baseParams.put("pkey", pkey);
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;

            case 12:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getUserToken() + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;

            case 13:
                // Digest order is distributorID (params[1]), then name (params[0]), then icon
                // (params[2]).
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[1] + params[0] + params[2] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("name", params[0]);
                baseParams.put("distributorID", params[1]);
                baseParams.put("icon", params[2]);
                break;
            case 14:
                // Digest order reverses the params: distributorID (params[1]) comes before
                // templateID (params[0]).
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[1] + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateID", params[0]);
                baseParams.put("distributorID", params[1]);
                break;
            case 15:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + params[1] + params[2] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateID", params[0]);
                baseParams.put("name", params[1]);
                baseParams.put("icon", params[2]);
                break;
            case 16:
                // Needs four params. The digest takes distributorID (params[3]) first, then
                // productType, pageIndex and pageSize in index order.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[3] + params[0] + params[1] + params[2] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("productType", params[0]);
                baseParams.put("distributorID", params[3]);
                baseParams.put("pageIndex", params[1]);
                baseParams.put("pageSize", params[2]);
                break;
            case 17:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateID", params[0]);

                break;
            case 18:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + params[1] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateID", params[0]);
                baseParams.put("distributeProductID", params[1]);
                break;
            case 19:
                // Only distributorID (params[2]) is digested; name and qrcode are sent without it.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[2] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("name", params[0]);
                baseParams.put("qrcode", params[1]);
                baseParams.put("distributorID", params[2]);
                break;
            case 20:
                // This digest has a different shape from all the others: no token, device type
                // before version, and a different trailing key constant. That matches the fixed
                // "siteID" it is sent with.
                pkey = Md5Util.encode(platformSource + versionNumber + date + "YOUR_SITE_KEY");
                baseParams.put("siteID", "1");
                baseParams.put("pkey", pkey);
                break;
            case 21:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("productID", params[0]);
                baseParams.put("courseID", params[0]);
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;
            case 22:
                // The stored account comes before the product id, so the server must concatenate
                // in that same order.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("productID", params[0]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            case 23:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("teamID", params[0]);
                break;
            case 24:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            case 25:
                // Cases 25 and 26 build identical maps and digests; only the request number
                // differs.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("customerID", params[0]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            case 26:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("customerID", params[0]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                break;
            case 27:
                // Needs two params, and both customerID and nick follow the account in the digest.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + params[0] + params[1] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("customerID", params[0]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                baseParams.put("nick", params[1]);
                break;
            case 28:
                // Needs four params, but only distributorID and period are digested; the paging
                // values are sent without them.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + params[1] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", params[0]);
                baseParams.put("period", params[1]);
                baseParams.put("pageIndex", params[2]);
                baseParams.put("pageSize", params[3]);
                break;
            case 29:
                // Needs seven params. Note the mapping: params[0] goes to productCategory and
                // params[1] to productType. Paging uses the key "pageNum" here, not "pageIndex".
                // The digest covers only the user token.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getUserToken() + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("productType", params[1]);
                baseParams.put("productCategory", params[0]);
                baseParams.put("pageNum", params[2]);
                baseParams.put("pageSize", params[3]);
                baseParams.put("saleMemId", params[4]);
                baseParams.put("teamID", params[5]);
                baseParams.put("productName", params[6]);
                baseParams.put("userID", PrefsFacade.getUserToken());
                break;
            case 30:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateIDs", params[0]);
                break;
            case 31:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + params[1] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateID", params[0]);
                baseParams.put("templateProductID", params[1]);
                break;
            case 32:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("templateProductIDs", params[0]);
                break;
            case 33:
                // Needs four params. The digest takes distributorID (params[3]) then batchID
                // (params[2]); paging is not digested.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[3] + params[2] + "YOUR_PKEY_SALT");
                baseParams.put("distributorID", params[3]);
                baseParams.put("pkey", pkey);
                baseParams.put("pageIndex", params[0]);
                baseParams.put("pageSize", params[1]);
                baseParams.put("batchID", params[2]);
                break;
            case 34:
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("distributorID", params[0]);
                break;
            case 35:
                // Needs two params. The star rating in params[1] is sent but left out of the
                // digest.
                pkey = Md5Util.encode(userID + versionNumber + platformSource + date + PrefsFacade.getAccount() + params[0] + "YOUR_PKEY_SALT");
                baseParams.put("pkey", pkey);
                baseParams.put("customerID", params[0]);
                baseParams.put("distributorID", PrefsFacade.getAccount());
                baseParams.put("star", params[1]);
                break;
            default:
                break;
        }


        // The map goes back with whatever the chosen case added on top of time, ltime and random.
        return baseParams;
    }

}
