// Stand-in for RxEasyHttp (not served): the EasyHttp entry point, global settings over one okhttp3 client.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class EasyHttp {
    public static final int DEFAULT_MILLISECONDS = 60000;

    private static Application sContext;
    private static volatile EasyHttp singleton;

    private final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
    private OkHttpClient okHttpClient;
    private String baseUrl;
    private HttpHeaders commonHeaders;
    private HttpParams commonParams;

    protected EasyHttp() {
    }

    public static EasyHttp getInstance() {
        if (singleton == null) {
            synchronized (EasyHttp.class) {
                if (singleton == null) {
                    singleton = new EasyHttp();
                }
            }
        }
        return singleton;
    }

    public static void init(Application app) {
        sContext = app;
    }

    public static Context getContext() {
        return sContext;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * This does nothing here, so no requests or responses are logged; in RxEasyHttp it turns on
     * logging under the given tag.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        return this;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public EasyHttp setConnectTimeout(long connectTimeout) {
        okHttpClientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public EasyHttp setReadTimeOut(long readTimeOut) {
        okHttpClientBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    public EasyHttp setWriteTimeOut(long writeTimeout) {
        okHttpClientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        okHttpClient = null;
        return this;
    }

    /**
     * The count is ignored here and a failed request is never repeated; RxEasyHttp retries failed
     * requests up to this many times.
     */
    public EasyHttp setRetryCount(int retryCount) {
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            okHttpClientBuilder.addInterceptor(interceptor);
            okHttpClient = null;
        }
        return this;
    }

    public EasyHttp addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            okHttpClientBuilder.addNetworkInterceptor(interceptor);
            okHttpClient = null;
        }
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public EasyHttp addCommonParams(HttpParams params) {
        if (commonParams == null) {
            commonParams = new HttpParams();
        }
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return getInstance().okHttpClientBuilder;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        EasyHttp http = getInstance();
        if (http.okHttpClient == null) {
            http.okHttpClient = http.okHttpClientBuilder.build();
        }
        return http.okHttpClient;
    }
}
