/*
 * Every public variant ends in parse(Class) or parse(Type). These first turn the input into a JSON
 * string with asJson: a String is used as is, and any other object is serialized with fastjson and
 * then parsed back, which maps a map or JSONObject onto the bean. Empty input and parse exceptions
 * both give null, and the exception is logged as a warning. The other method names are plain
 * aliases with the same result.
 */
package com.obdera.ruidalawmaster.netlib.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * Turns the JSON bodies the server sends into the response beans. A body that is not valid JSON
 * for the bean (or an empty body) gives null, so callers check the result before using it.
 */
public class JsonParser {

    private JsonParser() {
    }

    public static <T> T parse(Class<T> clazz, Object data) {
        String json = asJson(data);
        // This check catches both null, which comes from null data, and "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogHolder.log(e);
            return null;
        }
    }

    public static <T> T parse(Type type, Object data) {
        String json = asJson(data);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A Type, such as one from a TypeReference, keeps generic element types that a Class
            // cannot carry.
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            LogHolder.log(e);
            return null;
        }
    }

    public static <T> T fromJson(Class<T> clazz, Object data) {
        return parse(clazz, data);
    }

    public static <T> T parseJson(Class<T> clazz, Object data) {
        return parse(clazz, data);
    }

    public static <T> T parseObject(Class<T> clazz, Object data) {
        return parse(clazz, data);
    }

    public static <T> T parserJsonAsBean(Class<T> clazz, Object data) {
        return parse(clazz, data);
    }

    public static <T> T fromJson(Type type, Object data) {
        return parse(type, data);
    }

    public static <T> T parseJson(Type type, Object data) {
        return parse(type, data);
    }

    public static <T> T parseObject(Type type, Object data) {
        return parse(type, data);
    }

    public static <T> T parserJsonAsBean(Type type, Object data) {
        return parse(type, data);
    }

    public static String toJson(Object object) {
        if (object == null) {
            // Null gives "" rather than the text "null". The parse methods treat "" as empty, so
            // null turns back into null when parsed.
            return "";
        }
        return JSON.toJSONString(object);
    }

    private static String asJson(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof String) {
            return (String) data;
        }
        // This is a round trip through text. For example, a JSONObject from ReplyCallBack becomes
        // its JSON string, and parseObject then maps that string onto the requested class.
        return JSON.toJSONString(data);
    }

    private static final class LogHolder {
        static void log(Exception e) {
            // Logs only the exception message, not the stack trace.
            android.util.Log.w("JsonParser", "parse failed: " + e.getMessage());
        }
    }
}
