/*
 * Reads txt from the nested content object of a JSON message, returning an empty string when
 * parsing throws or content is missing.
 */
package com.tortavo.classcommonlib.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ChatUtils {

    public static String getChatContent(String content) {
        try {
            JSONObject jsonObject = JSON.parseObject(content);
            JSONObject jsonObject1 = jsonObject.getJSONObject("content");
            return jsonObject1.getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
