package com.tortavo.androiddownloadsdk.utils;

import com.a.a.b_2;
import com.a.a.e_2;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayDownBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 课件下载及稿纸数据的本地化存储和解析
 */
public class JSONUtils {


    /**
     * Output shape: {"roomList":[...],"wbList":[...],"totalSize":n}, which parsePlayDataInfo reads
     * back.
     */
    public static String playDataToJson(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long totalSize) {
        e_2 jsonObject = new e_2();
        b_2 jsonRoomList = playDataListToJson(roomList);
        b_2 jsonWbList = playDataListToJson(wbList);
        jsonObject.put("roomList", jsonRoomList);
        jsonObject.put("wbList", jsonWbList);
        jsonObject.put("totalSize", totalSize);
        return jsonObject.toJSONString();
    }


    public static b_2 playDataListToJson(List<DataPlayDownBean> roomList) {
        b_2 jsonArray = new b_2();
        // A null list throws NullPointerException; an empty list gives an empty array.
        for (DataPlayDownBean bean : roomList) {
            jsonArray.add(bean.toJson());
        }
        return jsonArray;
    }


    public static void parsePlayDataInfo(String jsonResult, OnParsePlayDataListener listener) {
        e_2 jsonObject = e_2.parseObject(jsonResult);
        b_2 jsonRoomList = jsonObject.getJSONArray("roomList");
        b_2 jsonWbList = jsonObject.getJSONArray("wbList");
        // Assigned to a primitive long, so a missing totalSize key causes a NullPointerException
        // when the value is unboxed.
        long totalSize = jsonObject.getLong("totalSize");

        List<DataPlayDownBean> roomList = playDataToBeanList(jsonRoomList);
        List<DataPlayDownBean> wbList = playDataToBeanList(jsonWbList);
        if (listener != null) {
            listener.onResult(roomList, wbList, totalSize);
        }
    }

    public static List<DataPlayDownBean> playDataToBeanList(b_2 jsonArray) {
        List<DataPlayDownBean> dataPlayDownBeans = new ArrayList<>();
        // Requires a non-null array; a missing roomList or wbList key throws NullPointerException
        // here.
        for (int i = 0; i < jsonArray.size(); i++) {
            dataPlayDownBeans.add(DataPlayDownBean.jsonToBean(jsonArray.getJSONObject(i)));
        }
        return dataPlayDownBeans;
    }


    public interface OnParsePlayDataListener {
        void onResult(List<DataPlayDownBean> roomList, List<DataPlayDownBean> wbList, long totalSize);
    }

}
