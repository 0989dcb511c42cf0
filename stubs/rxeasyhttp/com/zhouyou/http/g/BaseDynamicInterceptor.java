// Stand-in for RxEasyHttp (not served): interceptor.BaseDynamicInterceptor (package obfuscated to g).
package com.zhouyou.http.g;

import java.util.TreeMap;

import okhttp3.Interceptor;

/**
 * Interceptor base that may rewrite the request parameters ({@link #a}, the library's dynamic()).
 */
public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor> implements Interceptor {

    public abstract TreeMap<String, String> a(TreeMap<String, String> params);
}
