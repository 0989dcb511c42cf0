/*
 * Logs a viewer into a replay room by sending every field of ReplayLoginInfo as a query parameter.
 * It then maps the nested room, viewer, live and template objects of the answer into a
 * LoginResponse. The session id it returns is what the other replay requests here take as their
 * sessionId argument.
 */
package com.bokecc.sdk.mobile.live.network.replay.api.request;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;
import com.bokecc.sdk.mobile.live.network.replay.model.LoginResponse;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.Map;

/**
 * 回放登录，结果为 {@link LoginResponse}
 */
public class LoginRequest extends ReplayBaseRequest {

    public LoginRequest(ReplayLoginInfo loginInfo, RequestCallBack callBack) {
        super(callBack);
        // The base class encoder sends null fields as empty values, so all eight keys always
        // appear in the query, in this order.
        Map<String, String> params = params();
        params.put("userid", loginInfo.getUserId());
        params.put("roomid", loginInfo.getRoomId());
        params.put("liveid", loginInfo.getLiveId());
        params.put("recordid", loginInfo.getRecordId());
        params.put("groupid", loginInfo.getGroupId());
        params.put("viewername", loginInfo.getViewerName());
        params.put("viewertoken", loginInfo.getViewerToken());
        params.put("viewercustomua", loginInfo.getViewerCustomua());
        execute("/api/room/replay/login", params);
    }

    @Override
    protected Object parseData(JSONObject datas) {
        LoginResponse response = new LoginResponse();
        // datas must be non-null; otherwise this throws and the base class reports a parse error.
        JSONObject room = datas.getJSONObject("room");
        JSONObject viewer = datas.getJSONObject("viewer");
        JSONObject live = datas.getJSONObject("live");
        JSONObject template = datas.getJSONObject("template");
        response.setSessionId(datas.getString("sessionid"));
        if (room != null) {
            response.setRoomId(room.getString("id"));
            response.setRoomName(room.getString("name"));
            response.setDocUrl(room.getString("dpurl"));
        }
        if (viewer != null) {
            response.setViewerId(viewer.getString("id"));
            response.setViewerName(viewer.getString("name"));
            // The top-level sessionid wins, and the viewer's copy is used only when the top level
            // has none.
            if (response.getSessionId() == null) {
                response.setSessionId(viewer.getString("sessionid"));
            }
        }
        if (live != null) {
            response.setLiveId(live.getString("id"));
        }
        if (template != null) {
            // With no template object the type stays 0.
            response.setTemplateType(template.getIntValue("type"));
        }
        return response;
    }
}
