/*
 * OkHttp interceptor that adds the app's common query parameters to each outgoing request's URL
 * before passing the request on. Parameters the request already names are left alone. When there
 * is no app or no common parameters, the request goes out unchanged.
 */
package com.obdera.ruidalawmaster.network;

import com.obdera.ruidalawmaster.app.BaseApplication;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the application's common parameters (appkey, appFlag, version ...) to the query of every
 * request that does not carry them already.
 */
public class AppInterceptor implements Interceptor {

    private AppInterceptor() {
    }

    public static AppInterceptor create() {
        return new AppInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        BaseApplication app = BaseApplication.getApp();
        // The common parameters are read for every request, so a change to them applies from the
        // next call.
        Map<String, String> params = app == null ? null : app.getCommonParams();
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The check reads the original URL, so a key already present keeps its value: with
            // ?appkey=x and a common appkey of y, the request keeps x. Null values are not added.
            if (request.url().queryParameter(entry.getKey()) == null && entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // Only the URL changes; the method, headers and body carry over from the original request.
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
