/*
 * Builds the query parameter maps for the player's requests. getParamsByVarParam first adds the
 * current time, a stored ltime and a random number. It then fills request-specific fields chosen
 * by an integer code, including an MD5 pkey signature built from the stored token, the app version
 * name, the device type, the same time string and some request values.
 */
package com.obdera.ruidalawmaster.player.model.request;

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
 * 公共请求接口参数封装
 */

public class PlayerParamsBuilder extends BaseParamsBuilder{

    /**
     * Request codes that choose a case in getParamsByVarParam; DataPolicyFactory passes the same
     * code on to DataPolicy.
     */
    public static final int PARAMS_VIDEO_PATH_HLS = 0;
    public static final int PARAMS_CWARE_CHAPTER = 1;
    public static final int PARAMS_NEXT_BEGIN_TIME = 2;
    public static final int PARAMS_TOKEN_BY_ROOM = 3;
    public static final int PARAMS_SAVE_NEXT_BEGIN_TIME = 4;

    private PlayerParamsBuilder() {

    }

    public static PlayerParamsBuilder getInstance() {
        return PlayerParamsBuilder.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final PlayerParamsBuilder instance = new PlayerParamsBuilder();
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(int i, String... strings) {
        WeakHashMap<String, Object> commonParams = new WeakHashMap<>();

        String ltime = BasePreferences.getInstance(). getLongTime();
        String token = BasePreferences.getInstance().getToken();
        // Computed once and used both as the time parameter and inside each pkey, so the two
        // always match.
        String time = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String className = CommonUtil.getAppVersionName(BaseApplication.appContext);
        String vcode = CommonUtil.getDeviceType();

        //随机数
        Random rand = new Random();
        // A random signed long as text; no pkey built here includes it.
        String random = String.valueOf(rand.nextLong());
        commonParams.put("time", time);
        commonParams.put("ltime", ltime);
        commonParams.put("random", random);
        // A code with no case below leaves the map holding only time, ltime and random.
        switch (i) {
            case PARAMS_VIDEO_PATH_HLS:
                // Needs at least four strings; fewer throws ArrayIndexOutOfBoundsException.
                String coursewareId = strings[0];
                String videoId = strings[1];
                String mediaType = strings[2];
                String model = strings[3];
                // Hash input order: token, version name, device type, time, courseware id, video
                // id, model, the fixed text 1.01, media type, then the fixed suffix. Changing any
                // part, or the order, changes the pkey.
                String vkey = Md5Util.md5(token + className + vcode + time + coursewareId + videoId + model + "1.01" + mediaType + "YOUR_SIGN_SALT");
                commonParams.put("effectType", model);
                commonParams.put("pkey", vkey);
                commonParams.put("speedNum", "1.0");
                commonParams.put("status", "1");
                // Logged-out users are sent with userID 0; logged-in users with the stored user
                // token.
                if (PrefsFacade.isLoggedIn()) {
                    commonParams.put("userID", PrefsFacade.getUserToken());
                } else {
                    commonParams.put("userID", "0");
                }
                commonParams.put("cwareID", coursewareId);
                commonParams.put("type", mediaType);
                commonParams.put("videoID", videoId);
                commonParams.put("effectType", model);
                break;
            case PARAMS_NEXT_BEGIN_TIME:
                String cwareid = strings[0];
                // Here the user token is both hashed into pkey and sent as userID, and this case
                // makes no login check.
                String nextBeginTimeVkey = Md5Util.md5(token + className + vcode + time + PrefsFacade.getUserToken() + cwareid + "YOUR_SIGN_SALT");
                commonParams.put("pkey", nextBeginTimeVkey);
                commonParams.put("userID", PrefsFacade.getUserToken());
                commonParams.put("cwareID", cwareid);
                break;
            case PARAMS_TOKEN_BY_ROOM:
                String userid = PrefsFacade.getUserToken();
                String roomid = strings[0];
                String roomCwareid = strings[1];
                // Only the room id is hashed; the courseware id and user token are sent but not
                // signed.
                String roomVkey = Md5Util.md5(token + className + vcode + time + roomid + "YOUR_SIGN_SALT");
                commonParams.put("roomID", roomid);
                commonParams.put("pkey", roomVkey);
                commonParams.put("cwareID", roomCwareid);
                commonParams.put("userID", userid);
                break;
            case PARAMS_SAVE_NEXT_BEGIN_TIME:
                // Signs only the shared values and the suffix, so the history text is not part of
                // pkey.
                String pkey = Md5Util.md5(token + className + vcode + time + "YOUR_SIGN_SALT");
                commonParams.put("appkey","YOUR_APP_KEY");
                commonParams.put("pkey", pkey);
                commonParams.put("history", strings[0]);
                // siteID is stored as an Integer, unlike the other values, which are strings.
                commonParams.put("siteID", 16);
                break;
        }

        return commonParams;
    }

    @Override
    public WeakHashMap<String, Object> getParamsByVarParam(String s, String... strings) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParams(int i, WeakHashMap<String, Object> weakHashMap) {
        return null;
    }

    @Override
    public WeakHashMap<String, Object> getParams(String s, WeakHashMap<String, Object> weakHashMap) {
        return null;
    }
}
