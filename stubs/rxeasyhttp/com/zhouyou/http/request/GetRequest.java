// Stand-in for RxEasyHttp (not served): request.GetRequest, parameters go in the query string.
package com.zhouyou.http.request;

import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl, HttpParams allParams) {
        HttpUrl parsed = HttpUrl.parse(fullUrl);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url " + fullUrl);
        }
        HttpUrl.Builder ub = parsed.newBuilder();
        for (Map.Entry<String, String> e : allParams.urlParamsMap.entrySet()) {
            ub.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(ub.build()).get();
    }
}
