// Stand-in for RxEasyHttp (not served): request.PostRequest, parameters go in a form body.
package com.zhouyou.http.request;

import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl, HttpParams allParams) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams.urlParamsMap.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(fullUrl).post(form.build());
    }
}
