/*
 * Static helpers that parse a JSON response string with fastjson and extract a single field each:
 * code, msg, data, a named value or array, and identifiers nested under data. Every call parses
 * the whole string again, so a handler checking code and then msg parses twice. Null handling
 * differs by helper: hasCode, checkOK and getMsg return false or "" when the text does not parse
 * to an object, while the others dereference the parsed object directly.
 */
package com.tortavo.xyandroidplayskd.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ResponseParse {

    public static int getCode(String respone){
        JSONObject jsonObject = JSON.parseObject(respone);
        return jsonObject.getInteger("code");
    }

    /**
     * Returns "" when the key is absent, so callers cannot tell a missing field from an empty one.
     */
    public static String getStringValue(String response,String keyName){
        String result = "";
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject.containsKey(keyName)){
            result = jsonObject.getString(keyName);
        }
        return result;
    }
    /**
     * Returns null when the key is absent, unlike getStringValue's "".
     */
    public static JSONArray getArrayValue(String response,String keyName){
        JSONArray jsonArray = null;
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject.containsKey(keyName)){
            jsonArray = jsonObject.getJSONArray(keyName);
        }
        return jsonArray;
    }

    /**
     * Checks only whether "code" is present, not its value; null, empty or non-object input gives
     * false.
     */
    public static boolean hasCode(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject == null) {
            return false;
        }
        return jsonObject.containsKey("code");

    }

    /**
     * True only when "code" equals 0; input that does not parse to an object gives false.
     */
    public static boolean checkOK(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject == null) {
            return false;
        }
        int code = jsonObject.getInteger("code");
        if (code != 0) {
            return false;
        }
        return true;
    }


    /**
     * Returns "" only when the input does not parse; a parsed object without "msg" gives null.
     */
    public static String getMsg(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        if (jsonObject == null) {
            return "";
        }
        String msg = jsonObject.getString("msg");
        return msg;
    }

    public static String getData(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        String msg = jsonObject.getString("data");
        return msg;
    }


    public static JSONObject getDataObj(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONObject msg = jsonObject.getJSONObject("data");
        return msg;
    }

    public static JSONArray getDataArray(String response,String keyName) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONArray msg = jsonObject.getJSONArray(keyName);
        return msg;
    }

    public static JSONArray getDatas(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        JSONArray msg = jsonObject.getJSONArray("data");
        return msg;
    }

    /**
     * Returns null when "session" or "data" is absent.
     */
    public static String getSession(String response) {
        JSONObject object = JSON.parseObject(response);
        JSONObject data = object.getJSONObject("data");
        String session = null;
        if (data != null && data.containsKey("session")) {
            session = data.getString("session");
        }
        return session;
    }

    /**
     * Same pattern as getSession: null when "data" or its "_xy_id" key is absent.
     */
    public static String getXYId(String response) {
        JSONObject object = JSON.parseObject(response);
        JSONObject data = object.getJSONObject("data");
        String session = null;
        if (data != null && data.containsKey("_xy_id")) {
            session = data.getString("_xy_id");
        }
        return session;
    }

    /**
     * Same pattern for "_xy_user"; null when "data" or the key is absent.
     */
    public static String getXYUser(String response) {
        JSONObject object = JSON.parseObject(response);
        JSONObject data = object.getJSONObject("data");
        String session = null;
        if (data != null && data.containsKey("_xy_user")) {
            session = data.getString("_xy_user");
        }
        return session;
    }

}
