/*
 * Fetches the marked time points of a replay for a session, user and record. It builds a
 * ReplayDotInfo whose list holds one Dot per element of the dots array.
 */
package com.bokecc.sdk.mobile.live.network.replay.api.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;
import com.bokecc.sdk.mobile.live.network.replay.model.ReplayDotInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拉取回放打点信息，结果为 {@link ReplayDotInfo}
 */
public class DotRequest extends ReplayBaseRequest {

    public DotRequest(String sessionId, String userId, String recordId, RequestCallBack callBack) {
        super(callBack);
        Map<String, String> params = params();
        params.put("sessionid", sessionId);
        params.put("userid", userId);
        params.put("recordid", recordId);
        execute("/api/replay/dot", params);
    }

    @Override
    protected Object parseData(JSONObject datas) {
        ReplayDotInfo info = new ReplayDotInfo();
        List<ReplayDotInfo.Dot> dots = new ArrayList<ReplayDotInfo.Dot>();
        // Missing datas and a missing dots array both give an info with an empty list, never a
        // null one, so callers can iterate without checking.
        JSONArray array = datas == null ? null : datas.getJSONArray("dots");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                ReplayDotInfo.Dot dot = new ReplayDotInfo.Dot();
                // getIntValue gives 0 when time is absent, so such a dot lands at the start. A
                // null element in the array throws and is reported as a parse error.
                dot.setTime(item.getIntValue("time"));
                dot.setDesc(item.getString("desc"));
                dots.add(dot);
            }
        }
        info.setDots(dots);
        return info;
    }
}
