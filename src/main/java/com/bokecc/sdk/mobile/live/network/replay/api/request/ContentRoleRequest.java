/*
 * Asks the replay API for the address of the layered data rules, keyed by session id and record
 * id. It turns the returned datas object into a RuleAddress holding url and host.
 */
package com.bokecc.sdk.mobile.live.network.replay.api.request;

import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;
import com.bokecc.sdk.mobile.live.network.replay.model.RuleAddress;

import java.util.Map;

/**
 * 拉取分层数据规则地址，结果为 {@link RuleAddress}
 */
public class ContentRoleRequest extends ReplayBaseRequest {

    public ContentRoleRequest(String sessionId, String recordId, RequestCallBack callBack) {
        super(callBack);
        Map<String, String> params = params();
        params.put("sessionid", sessionId);
        params.put("recordid", recordId);
        execute("/api/replay/meta/address", params);
    }

    @Override
    protected Object parseData(JSONObject datas) {
        // A null datas object throws here, and the base class catches that and reports a parse
        // error instead of success.
        RuleAddress address = new RuleAddress();
        address.setUrl(datas.getString("url"));
        address.setHost(datas.getString("host"));
        return address;
    }
}
