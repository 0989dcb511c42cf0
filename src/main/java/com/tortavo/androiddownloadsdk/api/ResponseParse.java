/*
 * Reads fields from a JSON response string with fastjson. Each method parses the whole string
 * again, so reading code and then data costs two parses. getCode and checkOK unbox code into an
 * int, so a response without a code field throws NullPointerException. The other getters return
 * null for a missing key.
 */
package com.tortavo.androiddownloadsdk.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ResponseParse {

    public static int getCode(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        return jsonObjectData.getInteger("code");
    }

    public static boolean checkOK(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        int code = jsonObjectData.getInteger("code");
        // Only 0 counts as success; every other code, negative ones included, gives false.
        if(code == 0){
            return true;
        }
        return false;
    }

    public static String getMsg(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        String msg = jsonObjectData.getString("msg");
        return msg;
    }

    public static String getData(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        String data_json = jsonObjectData.getString("data");
        return data_json;
    }

    public static JSONObject getDataObj(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        return jsonObjectData.getJSONObject("data");
    }

    /**
     * Unlike getDatas, the key here is chosen by the caller; ApiUtils reads both its lines and
     * data arrays through this method.
     */
    public static JSONArray getDataArray(String data,String key){
        JSONObject jsonObjectData = JSON.parseObject(data);
        return jsonObjectData.getJSONArray(key);
    }

    public static JSONArray getDatas(String data){
        JSONObject jsonObjectData = JSON.parseObject(data);
        return jsonObjectData.getJSONArray("data");
    }

    public static String getSession(String data) {
        JSONObject jsonObjectData = JSON.parseObject(data);
        JSONObject dataObj = jsonObjectData.getJSONObject("data");
        // A missing "data" object or a missing key inside it returns null.
        if(dataObj != null && dataObj.containsKey("session")) {
            return dataObj.getString("session");
        }
        return null;
    }

    /**
     * Follows the same null rules as getSession, but for the _xy_id key.
     */
    public static String getXYId(String data) {
        JSONObject jsonObjectData = JSON.parseObject(data);
        JSONObject dataObj = jsonObjectData.getJSONObject("data");
        if(dataObj != null && dataObj.containsKey("_xy_id")) {
            return dataObj.getString("_xy_id");
        }
        return null;
    }

    /**
     * Follows the same null rules as getSession, but for the _xy_user key.
     */
    public static String getXYUser(String data) {
        JSONObject jsonObjectData = JSON.parseObject(data);
        JSONObject dataObj = jsonObjectData.getJSONObject("data");
        if(dataObj != null && dataObj.containsKey("_xy_user")) {
            return dataObj.getString("_xy_user");
        }
        return null;
    }
}
