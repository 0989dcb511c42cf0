/*
 * Converts chat emoji markup between forms. SaveEmojStr reads a JSON document whose "array" object
 * holds a "dict" array and builds a key-to-value map from it. replaceToStr uses that map to
 * rewrite "[digits.png]" tokens in a message. getSendGifName removes ".gif" from a name.
 */
package com.tortavo.classcommonlib.chatmodule.emoj;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojUtils {

    /**
     * Matches "[" followed by one or more digits and then ".png]", for example "[12.png]".
     */
    public final static String PATTEN_STR = "\\[([0-9]+?)\\.png]";

    /**
     * Any parse failure, including an entry whose "string" array has fewer than two items, prints
     * the stack trace and returns null instead of a partial map.
     */
    public static HashMap SaveEmojStr(String str) {
        HashMap map = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jsonObject_array = jSONObject.getJSONObject("array");
            JSONArray jsonArray_dict = jsonObject_array.getJSONArray("dict");
            for (int i = 0; i < jsonArray_dict.length(); i++) {
                JSONObject jsonObject_dict0 = jsonArray_dict.getJSONObject(i);
                JSONArray jsonArray_dict0 = jsonObject_dict0.getJSONArray("string");
                // The first string of each entry is the key and the second is the value. A
                // repeated key keeps the value of the later entry.
                map.put(jsonArray_dict0.get(0), jsonArray_dict0.get(1));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String replaceToStr(HashMap hashMap, String messageContent) {
        //判断占位符
        Pattern pattern = Pattern.compile(PATTEN_STR);
        Matcher matcher = pattern.matcher(messageContent);
        while (matcher.find()) {
            String group = matcher.group();
            String temp = group;
            //获取[]中间的字符串
            int length = temp.length();
            // Removes "[" and the trailing ".png]" to get the key. For example, "[12.png]" becomes
            // "12.png]" and then "12".
            if (length>5){
                temp = temp.substring(1);
                temp = temp.substring(0,temp.length()-5);
            }
            String _temp = (String) hashMap.get(temp);
            if (!TextUtils.isEmpty(_temp)) {
                // The token is replaced by the mapped value in brackets wherever it occurs. A
                // token with no value, or an empty one, stays unchanged.
                messageContent = messageContent.replace(group, "[" + _temp + "]");
            }
        }
        return messageContent;
    }

    /**
     * 获取展示标示
     */
    public static String getSendGifName(String operation) {
        // A null name is returned as null. Every ".gif" in the name is removed, not only a
        // trailing one.
        if (operation != null) {
            return operation.replace(".gif", "");
        }
        return operation;
    }
}
