/*
 * Parses a JSON play-mode config with a default key and a mode array. It tells the listener which
 * view to open first and whether video and data modes are offered. A missing default falls back to
 * the first mode, and a missing or empty array falls back to the default alone; with neither
 * present, video is assumed. Input that fastjson parses to null reports video mode with video
 * only.
 */
package com.tortavo.classcommonlib.utils.playmode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.utils.StringUtils;

public class PlayModeUtils {
    public static void parse(String playModel, OnPlayModeListener onPlayModeListener) {
        boolean hasVideo = false;
        boolean hasData = false;

        int mode = 1;// 1表示工作区模式,0表示视频模式
        JSONObject configJson = JSONObject.parseObject(playModel);
        if (null != configJson) {
            String defaultModel = configJson.getString("default");
            JSONArray modeArray = configJson.getJSONArray("mode");
            if (StringUtils.isEmpty(defaultModel)) {
                if (null == modeArray || modeArray.size() == 0) {
                    modeArray = new JSONArray();
                    modeArray.add("video");
                    defaultModel = "video";
                } else if (modeArray.size() > 0) {
                    defaultModel = modeArray.getString(0);
                }
            } else {
                if (null == modeArray || modeArray.size() == 0) {
                    modeArray = new JSONArray();
                    modeArray.add(defaultModel);
                }
            }

            boolean isHas = false;
            for (int i = 0; i < modeArray.size(); i++) {
                if(modeArray.getString(i).equals(defaultModel)){
                    isHas = true;
                    break;
                }
            }
            // For example, default data with modes containing only video resolves to video, which
            // gives mode 0, hasVideo true and hasData false.
            if(!isHas){
                //不包含默认的模式
                defaultModel = modeArray.getString(0);
            }
            for (int i = 0; i < modeArray.size(); i++) {
                String itemModel = modeArray.getString(i);
                if ("data".equals(itemModel)) {
                    hasData = true;
                }
                if ("video".equals(itemModel)) {
                    hasVideo = true;
                }
            }


            if (null == defaultModel) {
                if (null != modeArray && modeArray.size() > 0) {
                    defaultModel = modeArray.getString(0);
                } else {
                    defaultModel = "video";
                }
            }
            // Any default other than data, including unknown names, gives mode 0.
            if (defaultModel.equals("data")) {
                mode = 1;
            } else {
                mode = 0;
            }
            if(null != onPlayModeListener){
                onPlayModeListener.onResult(mode,hasVideo,hasData);
            }
        }else{
            if(null != onPlayModeListener){
                onPlayModeListener.onResult(0,true,false);
            }
        }
    }
}
