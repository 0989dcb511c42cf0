package com.tortavo.qxcclasslivepluginsdk.utils;

import com.a.a.a_2;

public class ChatJson {

    public static String getChatContent(String json) {
        try {
            // Any parse failure, a missing "content" object or a null input falls through to the
            // catch and yields "", so callers never get an exception from here.
            return a_2.parseObject(json).getJSONObject("content").getString("txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
