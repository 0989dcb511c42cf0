/*
 * Reads the text of a chat message from the "txt" field of its "content" object in a JSON string,
 * returning "" after printing the stack trace of any exception.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import com.alibaba.fastjson.JSON;

public class ChatJson {

    public static String getChatContent(String json) {
        try {
            return JSON.parseObject(json).getJSONObject("content").getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
