/*
 * Static helpers that parse a JSON response string with fastjson and return one field from it:
 * code, msg, data as a string, object or array, or the value under a given key. Each call parses
 * the text anew, so nothing is shared between calls and parsing one response several times costs
 * one parse per call. checkOK compares code with ResponseCode.RESPONSE_CODE_OK. The session and
 * _xy_ getters all read inside the data object returned by getDataObj.
 */
package com.tortavo.classcommonlib.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ResponseParse {

    /**
     * code is read as an Integer and unboxed, so a response without code throws
     * NullPointerException rather than returning a default.
     */
    public static int getCode(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        int code = jsonObject.getInteger("code");
        return code;
    }

    /**
     * Returns true only when code equals RESPONSE_CODE_OK, which is 0. A code of 401 or any other
     * value gives false, and a missing code throws as it does in getCode.
     */
    public static boolean checkOK(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        int code = jsonObject.getInteger("code");
        return code == ResponseCode.RESPONSE_CODE_OK;
    }


    public static String getMsg(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        String msg = jsonObject.getString("msg");
        return msg;
    }

    public static String getData(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        String data = jsonObject.getString("data");
        return data;
    }

    public static String getData(String response,String key) {
        JSONObject jsonObject = JSON.parseObject(response);

        String data = jsonObject.getString(key);
        return data;
    }

    /**
     * Returns null when the response has no data object, and the getters below check for that
     * case.
     */
    public static JSONObject getDataObj(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        JSONObject data = jsonObject.getJSONObject("data");
        return data;
    }

    public static String getDataValue(String response,String key) {
        JSONObject jsonObject = JSON.parseObject(response);

        String item = jsonObject.getString(key);
        return item;
    }

    /**
     * Returns null when key is missing. The format* methods in CommonApiUtils call size() on the
     * result without checking for null.
     */
    public static JSONArray getDataArray(String response,String key) {
        JSONObject jsonObject = JSON.parseObject(response);

        JSONArray jsonArray = jsonObject.getJSONArray(key);
        return jsonArray;
    }

    public static JSONArray getDatas(String response) {
        JSONObject jsonObject = JSON.parseObject(response);

        JSONArray dataArray = jsonObject.getJSONArray("data");
        return dataArray;
    }

    /**
     * This returns null when "data" is missing or lacks "session". The same rule holds for _xy_id
     * and _xy_user below.
     */
    public static String getSession(String response) {
        JSONObject data = getDataObj(response);
        if(data != null && data.containsKey("session"))
            return data.getString("session");
        return null;
    }

    public static String getXYId(String response) {
        JSONObject data = getDataObj(response);
        if(data != null && data.containsKey("_xy_id"))
            return data.getString("_xy_id");
        return null;
    }

    public static String getXYUser(String response) {
        JSONObject data = getDataObj(response);
        if(data != null && data.containsKey("_xy_user"))
            return data.getString("_xy_user");
        return null;
    }
}
