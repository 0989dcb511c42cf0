/*
 * Base for the replay API calls. A subclass constructor fills an ordered parameter map and calls
 * execute, which builds a GET URL, enqueues it on one shared OkHttp client and routes the answer
 * to the caller's RequestCallBack. handleBody unwraps the success or error envelope and hands only
 * datas to the subclass parseData, so the callback gets at most one outcome, on an OkHttp worker
 * thread. cancleRequest marks the request so that late answers are dropped.
 */
package com.bokecc.sdk.mobile.live.network.replay.api.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestCallBack;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 回放接口请求基类：构造后立即发出 GET 请求，应答为
 * {"success":true,"datas":{...}} 或 {"success":false,"error":{"code":..,"message":".."}}，
 * 成功时由子类把 datas 解析为结果对象。
 */
public abstract class ReplayBaseRequest {

    private static final String TAG = "ReplayRequest";

    /**
     * 回放接口服务地址
     */
    protected static final String API_HOST = "https://view.csslcloud.net";

    /**
     * Shared by all requests so they reuse one connection pool and dispatcher. A connect taking
     * over 10 seconds or a read taking over 15 ends in onFailure as a network error.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final RequestCallBack callBack;
    private Call call;
    /**
     * volatile because the caller's thread sets it and the OkHttp thread delivering the answer
     * reads it.
     */
    private volatile boolean canceled;

    protected ReplayBaseRequest(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 子类在构造方法最后调用
     */
    protected void execute(String path, Map<String, String> params) {
        // The query is built once, here, so params put after this call are never sent.
        final String url = API_HOST + path + "?" + buildQuery(params);
        ELog.d(TAG, "request:" + path);
        call = CLIENT.newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!canceled && callBack != null) {
                    callBack.onFailure(ErrorCode.NETWORK_ERROR.getCode(), e.toString());
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read fully and the response closed before the cancel check, so the
                // connection is released even when the answer is dropped.
                String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (canceled || callBack == null) {
                    return;
                }
                // A non-2xx status reports the HTTP status itself as the code, for example 404
                // with the message "http 404".
                if (!response.isSuccessful()) {
                    callBack.onFailure(response.code(), "http " + response.code());
                    return;
                }
                handleBody(body);
            }
        });
    }

    private void handleBody(String body) {
        Object result;
        try {
            JSONObject json = JSON.parseObject(body);
            if (json == null) {
                callBack.onFailure(ErrorCode.PARSE_ERROR.getCode(), "empty response");
                return;
            }
            // A missing or false success field counts as failure. Without an error object the code
            // falls back to INVALID_REQUEST with an empty message.
            if (!json.getBooleanValue("success")) {
                JSONObject error = json.getJSONObject("error");
                int code = error == null ? ErrorCode.INVALID_REQUEST.getCode() : error.getIntValue("code");
                String msg = error == null ? "" : error.getString("message");
                callBack.onFailure(code, msg);
                return;
            }
            // Exceptions from fastjson or from a subclass parseData, including a null datas it
            // does not guard, all end in PARSE_ERROR.
            result = parseData(json.getJSONObject("datas"));
        } catch (Exception e) {
            ELog.e(TAG, "parse error:" + e.toString());
            callBack.onFailure(ErrorCode.PARSE_ERROR.getCode(), e.toString());
            return;
        }
        // onSuccess sits outside the try, so an exception thrown by the caller's callback is not
        // turned into a second, failure callback.
        callBack.onSuccess(result);
    }

    /**
     * 把应答中的 datas 解析为结果对象
     */
    protected abstract Object parseData(JSONObject datas);

    /**
     * LinkedHashMap keeps insertion order, so parameters appear in the query in the order the
     * subclass put them.
     */
    protected static Map<String, String> params() {
        return new LinkedHashMap<String, String>();
    }

    private static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Only values are URL-encoded and keys go in as given. Example: sessionid="a b" and
            // recordid=null give "sessionid=a+b&recordid=".
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The flag covers answers already in flight that cancel cannot stop, and cancelling after
     * delivery does not undo a callback already made.
     */
    public void cancleRequest() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
