/*
 * Serializes two lists of DataPlayDownBean and a total size into one JSON object with keys
 * roomList, wbList and totalSize, and parses that same shape back, delivering the lists through a
 * listener. Each bean is converted by its own toJson and jsonToBean, so the two directions
 * round-trip only as far as those bean methods agree.
 */
package com.tortavo.androiddownloadsdk.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayDownBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课件下载及稿纸数据的本地化存储和解析
 */
public class JSONUtils {


    public static String playDataToJson(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long totalSize) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonRoomList = playDataListToJson(roomList);
        JSONArray jsonWbList = playDataListToJson(wbList);
        jsonObject.put("roomList", jsonRoomList);
        jsonObject.put("wbList", jsonWbList);
        jsonObject.put("totalSize", totalSize);
        return jsonObject.toJSONString();
    }


    public static JSONArray playDataListToJson(List<DataPlayDownBean> roomList) {
        JSONArray jsonArray = new JSONArray();
        // A null list throws here; an empty list yields an empty array.
        for (DataPlayDownBean bean : roomList) {
            jsonArray.add(bean.toJson());
        }
        return jsonArray;
    }


    public static void parsePlayDataInfo(String jsonResult, OnParsePlayDataListener listener) {
        JSONObject jsonObject = JSONObject.parseObject(jsonResult);
        JSONArray jsonRoomList = jsonObject.getJSONArray("roomList");
        JSONArray jsonWbList = jsonObject.getJSONArray("wbList");
        // The input must hold all three keys: a missing totalSize fails when the Long is unboxed,
        // and a missing list fails in playDataToBeanList.
        long totalSize = jsonObject.getLong("totalSize");

        List<DataPlayDownBean> roomList = playDataToBeanList(jsonRoomList);
        List<DataPlayDownBean> wbList = playDataToBeanList(jsonWbList);
        // Parsing still runs with a null listener, and the result is then discarded.
        if (listener != null) {
            listener.onResult(roomList, wbList, totalSize);
        }
    }

    public static List<DataPlayDownBean> playDataToBeanList(JSONArray jsonArray) {
        List<DataPlayDownBean> dataPlayDownBeans = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            dataPlayDownBeans.add(DataPlayDownBean.jsonToBean(jsonArray.getJSONObject(i)));
        }
        return dataPlayDownBeans;
    }


    public interface OnParsePlayDataListener {
        void onResult(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long totalSize);
    }

}
