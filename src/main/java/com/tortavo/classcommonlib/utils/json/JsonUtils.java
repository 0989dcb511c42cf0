/*
 * Builds JSON text with fastjson: one method copies a map into a JSON object, and the other
 * returns a fixed play-mode config in which video is both the default and the only mode.
 */
package com.tortavo.classcommonlib.utils.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    public static String converterToJson(Map<String,Object> map){


        JSONObject jsonObject = new JSONObject();

        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();




            // Integer values stay JSON numbers, while every other value, including Long or
            // Boolean, is stored as its string form; a null value throws NullPointerException at
            // the toString call.
            if(map.get(key) instanceof Integer){
                jsonObject.put(key, (Integer)map.get(key));
            }else{
                jsonObject.put(key, map.get(key).toString());
            }
        }
        String content = jsonObject.toJSONString();
        return content;
    }

    public static String createDefaultPlayModel(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("default", "video");
        JSONArray array = new JSONArray();
        array.add("video");
        jsonObject.put("mode", array);
        return jsonObject.toJSONString();
    }





}
