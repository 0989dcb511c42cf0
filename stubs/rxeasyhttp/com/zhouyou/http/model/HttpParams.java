// Stand-in for RxEasyHttp (not served): model.HttpParams, ordered request parameters.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
    }

    public boolean isEmpty() {
        return urlParamsMap.isEmpty();
    }
}
