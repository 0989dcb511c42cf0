/*
 * Builds video lists and report payloads for the player. jsonToList and jsonToListForLocal parse a
 * media json through VideoBeanUtils into VideoBean lists; the second names items from the media
 * map cached for the token. The two report builders read userid, roomid and exParam from the token
 * with the class-common TokenParse and serialize a fastjson JSONObject. Both share timeDate for
 * timestamps and getCwareID for the cwareid field, and return "{}" if anything throws.
 */
package com.tortavo.xyandroidplayskd.utils;

import com.alibaba.fastjson.JSONObject;
import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.bean.VideoSourceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class JsonUtils {


    public static ArrayList<VideoBean> jsonToList(String originalJson) {

        VideoSourceBean videoSourceBean = VideoBeanUtils.analyzeJsonObject(originalJson);

        ArrayList<VideoBean> listVideoBean = VideoBeanUtils.conversionToVideoBean(videoSourceBean.getMedias());

        return listVideoBean;
    }

    public static ArrayList<VideoBean> jsonToListForLocal(String token, String originalJson) {

        VideoSourceBean videoSourceBean = new VideoSourceBean();
        // Names come from the token's cached media map, so a url absent from it gets a null name.
        // The VideoSourceBean only carries the parsed list to the conversion.
        videoSourceBean.setMedias(VideoBeanUtils.analyzeJsonArray(token, originalJson));

        ArrayList<VideoBean> listVideoBean = VideoBeanUtils.conversionToVideoBean(videoSourceBean.getMedias());

        return listVideoBean;
    }

    /**
     * online is the session length in whole seconds, timein and timeout are formatted local times,
     * and cwareid is taken from exParam. Any exception from token parsing or serialization yields
     * "{}".
     */
    public static String createReportExitJson(String token, String mPlayVersion, String devVersion,
                                              long mTimeIn, long mTimeOut) {
        String userid;
        String roomid;
        String exParam;
        String cwareId;
        int online = 0;
        try {
            userid = com.tortavo.classcommonlib.utils.TokenParse.getUserId(token);
            roomid = com.tortavo.classcommonlib.utils.TokenParse.getLiveId(token);
            exParam = com.tortavo.classcommonlib.utils.TokenParse.getExParams(token);
            // The int cast binds before the division: with mTimeOut - mTimeIn = 90500 this gives
            // 90. A difference beyond the int range wraps before it is divided.
            online = (int) (mTimeOut - mTimeIn) / 1000;
            JSONObject map = new JSONObject();

            map.put("userid", userid);
            map.put("type", 0);
            map.put("scale", 1);
            map.put("usertype", 0);
            map.put("online", online);
            map.put("roomid", roomid);
            map.put("username", mPlayVersion);
            map.put("devtype", "android");
            map.put("timein", timeDate(mTimeIn));
            map.put("timeout", timeDate(mTimeOut));
            map.put("devversion", devVersion);
            map.put("exparam", exParam);
            cwareId = getCwareID(exParam);
            map.put("cwareid", cwareId);
            map.put("ip", "0.0.0.0");
            String json = map.toJSONString();
            return json;
        } catch (Exception e) {
        }
        return "{}";
    }

    /**
     * Carries the same fields as the exit report, plus the played range in startProgress and
     * endProgress and the playback rate in curRate.
     */
    public static String createReportPlayInfoJson(String token, String mPlayVersion, String devVersion,
                                                  long mTimeIn, long mTimeOut, long start, long end, float currentRate) {
        String userid;
        String roomid;
        String exParam;
        String cwareId;
        int online = 0;
        try {
            userid = com.tortavo.classcommonlib.utils.TokenParse.getUserId(token);
            roomid = com.tortavo.classcommonlib.utils.TokenParse.getLiveId(token);
            exParam = com.tortavo.classcommonlib.utils.TokenParse.getExParams(token);
            online = (int) (mTimeOut - mTimeIn) / 1000;
            JSONObject map = new JSONObject();

            map.put("userid", userid);
            map.put("type", 0);
            map.put("scale", 1);
            map.put("usertype", 0);
            map.put("online", online);
            map.put("roomid", roomid);
            map.put("username", mPlayVersion);
            map.put("devtype", "android");
            map.put("timein", timeDate(mTimeIn));
            map.put("timeout", timeDate(mTimeOut));
            map.put("devversion", devVersion);
            map.put("exparam", exParam);
            cwareId = getCwareID(exParam);
            map.put("cwareid", cwareId);
            map.put("ip", "0.0.0.0");
            map.put("startProgress", start);
            map.put("endProgress", end);
            map.put("curRate", currentRate);
            String json = map.toJSONString();
            return json;
        } catch (Exception e) {

        }
        return "{}";
    }

    public static String timeDate(long systemTime) {
        // Each call makes a new SimpleDateFormat, since instances must not be shared between
        // threads. The default time zone applies, so epoch 0 in UTC+8 gives 1970-01-01 08:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format(Object) accepts the boxed long as a Number of epoch milliseconds.
        return simpleDateFormat.format(systemTime);
    }

    /**
     * Expects exactly one key=value pair with the key cwareID, so "cwareID=42" gives "42".
     * "cwareID=" splits into one element and "a=b=c" into three, so both give null, as does any
     * other key.
     */
    public static String getCwareID(String exParam) {
        try {
            if (com.tortavo.classcommonlib.utils.StringUtils.isEmpty(exParam)) {
                return null;
            }
            String[] split = exParam.split("=");
            if (split.length != 2) {
                return null;
            }
            if ("cwareID".equals(split[0])) {
                return split[1];
            }
            return null;
        } catch (Exception e) {
        }
        return null;

    }
}
