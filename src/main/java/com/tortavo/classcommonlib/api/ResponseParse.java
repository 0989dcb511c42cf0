package com.tortavo.classcommonlib.api;

import com.json.core.HomeworkLocalCacheDao;
import com.json.core.JsonArray;
import com.json.core.JsonObject;

/**
 * Every method parses the whole response string again, so reading several fields parses it once
 * per call.
 */
public class ResponseParse {

    public static int getCode(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        int code = jsonObject.getInteger("code");
        return code;
    }

    public static boolean checkOK(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        int code = jsonObject.getInteger("code");
        return code == ResponseCode.RESPONSE_CODE_OK;
    }


    public static String getMsg(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        String msg = jsonObject.getString("msg");
        return msg;
    }

    public static String getData(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        String data = jsonObject.getString("data");
        return data;
    }

    /**
     * This reads a top-level key, not one inside "data", and behaves the same as getDataValue.
     */
    public static String getData(String response,String key) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        String data = jsonObject.getString(key);
        return data;
    }

    public static JsonObject getDataObj(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        JsonObject data = jsonObject.getJSONObject("data");
        return data;
    }

    public static String getDataValue(String response,String key) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        String item = jsonObject.getString(key);
        return item;
    }

    public static JsonArray getDataArray(String response,String key) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        JsonArray jsonArray = jsonObject.getJSONArray(key);
        return jsonArray;
    }

    public static JsonArray getDatas(String response) {
        JsonObject jsonObject = HomeworkLocalCacheDao.parseObject(response);

        JsonArray dataArray = jsonObject.getJSONArray("data");
        return dataArray;
    }

    /**
     * This returns null only when "data" lacks "session". The same rule holds for _xy_id and
     * _xy_user below.
     */
    public static String getSession(String response) {
        JsonObject data = getDataObj(response);
        if(data.containsKey("session"))
            return data.getString("session");
        return null;
    }

    public static String getXYId(String response) {
        JsonObject data = getDataObj(response);
        if(data.containsKey("_xy_id"))
            return data.getString("_xy_id");
        return null;
    }

    public static String getXYUser(String response) {
        JsonObject data = getDataObj(response);
        if(data.containsKey("_xy_user"))
            return data.getString("_xy_user");
        return null;
    }
}
