/*
 * Requests the playback addresses of a recorded session and fills a ReplayUrlInfo with video and
 * audio line lists, duration and the encrypt flag. The private helper accepts both shapes a line
 * can take, so the object form and the plain string form give the same list.
 */
package com.bokecc.sdk.mobile.live.network.replay.api.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拉取回放媒体地址，结果为 {@link ReplayUrlInfo}
 */
public class MediaRequest extends ReplayBaseRequest {

    public MediaRequest(String userId, String roomId, String recordId, String sessionId, RequestCallBack callBack) {
        super(callBack);
        Map<String, String> params = params();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("recordid", recordId);
        params.put("sessionid", sessionId);
        execute("/api/replay/media", params);
    }

    @Override
    protected Object parseData(JSONObject datas) {
        ReplayUrlInfo info = new ReplayUrlInfo();
        info.setVideoUrls(urls(datas.getJSONArray("video")));
        info.setAudioUrls(urls(datas.getJSONArray("audio")));
        // An absent duration reads as 0 and an absent encrypt reads as false.
        info.setDuration(datas.getLongValue("duration"));
        info.setEncrypt(datas.getBooleanValue("encrypt"));
        return info;
    }

    /**
     * 每条线路为 {"playurl": "..."} 或直接是地址字符串
     */
    private static List<String> urls(JSONArray array) {
        // Example: [{"playurl":"a"}, "b", {"x":1}, null] gives ["a","b"]. Objects without playurl
        // and null entries are skipped, and a null array gives an empty list rather than null.
        List<String> urls = new ArrayList<String>();
        if (array == null) {
            return urls;
        }
        for (int i = 0; i < array.size(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                String url = ((JSONObject) item).getString("playurl");
                if (url != null) {
                    urls.add(url);
                }
            } else if (item != null) {
                urls.add(item.toString());
            }
        }
        return urls;
    }
}
