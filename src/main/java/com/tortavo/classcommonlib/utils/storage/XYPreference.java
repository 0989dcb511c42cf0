/*
 * Static wrapper over the app's default SharedPreferences that holds a profile string, boolean
 * flags, mobile numbers, request header values, selected media and playback lines, and per-room
 * sets of chat ids. init(Context) must run before any other method, since every call reads the
 * PREFERENCES field it sets. Writes use apply(), so reads see them at once while the disk write
 * happens in the background. Getters differ on missing keys: null for the profile, session, xyid
 * and lines, an empty string for custom keys, and false for flags.
 */
package com.tortavo.classcommonlib.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存一些本地信息和变量，在所有的app活动中可以进行读取
 */
public class XYPreference {
    /**
     * A key inside the default preferences, not the name of a separate preferences file.
     */
    private static final String APP_PREFERENCES_KEY = "xy_profile";
    private static SharedPreferences PREFERENCES;

    public static void init(Context context) {
        PREFERENCES = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences getAppPreference() {
        return PREFERENCES;
    }

    public static void setAppProfile(String preferences) {
        getAppPreference()
                .edit()
                .putString(APP_PREFERENCES_KEY, preferences)
                .apply();
    }

    public static String getAppProfile() {
        return getAppPreference().getString(APP_PREFERENCES_KEY, null);
    }

    public static JSONObject getAppProfileJson() {
        return JSON.parseObject(getAppProfile());
    }

    public static void removeAppProfile() {
        getAppPreference().edit().remove(APP_PREFERENCES_KEY).apply();
    }

    /**
     * Clears every key in the default preferences, not only the profile: flags, headers, mobiles
     * and chat ids go too.
     */
    public static void clearAppPreferences() {
        getAppPreference().edit().clear().apply();
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference()
                .edit()
                .putBoolean(key, flag)
                .apply();
    }

    public static boolean getAppFlag(String key) {
        return getAppPreference().getBoolean(key, false);
    }

    public static void addCustomAppProfile(String attrs, String value) {
        getAppPreference().edit().putString(attrs, value).apply();
    }

    public static void setMobile(String mobile) {
        addCustomAppProfile("mobile", mobile);
        //同时把手机号存储到上次登录号码
        setLastLoginMobile(mobile);
    }

    public static void setArea(String area) {
        addCustomAppProfile("area", area);
    }

    public static String getMobile() {
        return getCustomAppProfile("mobile");
    }
    /**
     * 保存上次登录的手机号码
     */
    public static void setLastLoginMobile(String mobile) {
        addCustomAppProfile("LastLoginMobile", mobile);
    }

    /**
     * 获取上次登录的手机号码
     * @return LoginMobile
     */
    public static String getLastLoginMobile() {
        return getCustomAppProfile("LastLoginMobile");
    }

    public static String getArea() {
        return getCustomAppProfile("area");
    }

    /**
     * Returns an empty string rather than null when the key is absent, which getChatIds checks
     * with TextUtils.isEmpty.
     */
    public static String getCustomAppProfile(String tag) {
        return getAppPreference().getString(tag, "");
    }

    public static void removeAppProfile(String tag) {
        getAppPreference().edit().remove(tag).apply();
    }

    public static void saveHeaders(String session, String xyid) {
        getAppPreference().edit().putString("session", session).putString("xyid", xyid).apply();
    }

    public static String getHeaderSession() {
        return getAppPreference().getString("session", null);
    }

    public static String getHeaderXYID() {
        return getAppPreference().getString("xyid", null);
    }

    /**
     * Writes empty strings instead of removing the keys, so afterwards getHeaderSession and
     * getHeaderXYID return "" rather than null.
     */
    public static void cleanHeader() {
        getAppPreference().edit().putString("session", "").putString("xyid", "").apply();
    }

    public static void setSelectMediaLine(String jsonString) {
        getAppPreference().edit().putString("medialine", jsonString).apply();
    }

    public static String getSelectMediaLine() {
        return getAppPreference().getString("medialine", null);
    }

    /**
     * Keeps the room's chat ids as a JSON object whose keys map to themselves, used as a set:
     * roomId r1 and chatId c9 store {"c9":"c9"} under r1_forchat. An id already present returns
     * without writing.
     */
    public static void addChatId(String roomId, String chatId) {
        Map<String, String> map = getChatIds(roomId);
        if (map == null) map = new HashMap<>();
        if (!map.containsKey(chatId)) {
            map.put(chatId, chatId);
        } else {
            return;
        }
        String obj = JSON.toJSONString(map);
        addCustomAppProfile(roomId + "_forchat", obj);
    }

    public static Map<String, String> getChatIds(String roomId) {
        String val = getCustomAppProfile(roomId + "_forchat");
        // Null, not an empty map, when the room has nothing stored; addChatId then starts a new
        // HashMap.
        if (TextUtils.isEmpty(val)) return null;
        // The raw (Map) step lets the parsed JSONObject, a Map with Object values, be cast to
        // Map<String, String> unchecked.
        return (Map<String, String>) (Map) JSONObject.parseObject(val);
    }

    /**
     * 保存回放媒体选中后地址
     * @param jsonString
     */
    public static void savePlayBackLine(String jsonString) {
        getAppPreference().edit().putString("qxc_playback", jsonString).apply();
    }

    /**
     * 获取回放媒体选中后地址
     */
    public static String getPlayBackLine( ) {
        return getAppPreference().getString("qxc_playback", null);
    }
}
