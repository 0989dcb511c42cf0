// Stand-in for RxEasyHttp (not served): interceptor.BaseDynamicInterceptor.
package com.zhouyou.http.interceptor;

import java.util.TreeMap;

import okhttp3.Interceptor;

/**
 * Interceptor base that may rewrite the request parameters ({@link #dynamic}).
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor> implements Interceptor {

    /**
     * Nothing in this stub calls dynamic; in RxEasyHttp the base interceptor passes the request
     * parameters through it.
     */
    public abstract TreeMap<String, String> dynamic(TreeMap<String, String> params);
}
