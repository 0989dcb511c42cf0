// Stand-in for RxEasyHttp (not served): request.BaseRequest, builds one okhttp3 call and delivers it via RxJava2.
package com.zhouyou.http.request;

import com.alibaba.fastjson.JSON;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected String baseUrl;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** Base URL for this request only; null keeps the global one. */
    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Runs the request; the callback is called on the main thread. */
    public <T> Disposable execute(final CallBack<T> callBack) {
        final Type type = callBack == null ? String.class : callBack.getType();
        if (callBack != null) {
            callBack.onStart();
        }
        final boolean[] delivered = new boolean[1];
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return convert(fetch(), type);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) {
                        delivered[0] = true;
                        if (callBack != null) {
                            callBack.onSuccess((T) result);
                            callBack.onCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (delivered[0]) {
                            // thrown by the caller's own onSuccess: not a request failure
                            if (throwable instanceof Exception) {
                                throw (Exception) throwable;
                            }
                            throw new RuntimeException(throwable);
                        }
                        if (callBack != null) {
                            callBack.onError(ApiException.handleException(throwable));
                        }
                    }
                });
    }

    protected String fullUrl() {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        String base = baseUrl != null ? baseUrl : EasyHttp.getBaseUrl();
        if (base == null) {
            throw new IllegalStateException("no base url for " + url);
        }
        String path = url == null ? "" : url;
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/") && !path.isEmpty()) {
            return base + "/" + path;
        }
        return base + path;
    }

    protected HttpParams allParams() {
        HttpParams all = new HttpParams();
        all.put(EasyHttp.getInstance().getCommonParams());
        all.put(params);
        return all;
    }

    protected abstract Request.Builder buildRequest(String fullUrl, HttpParams allParams);

    protected String fetch() throws Exception {
        Request.Builder builder = buildRequest(fullUrl(), allParams());
        HttpHeaders common = EasyHttp.getInstance().getCommonHeaders();
        if (common != null) {
            for (Map.Entry<String, String> e : common.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        // Each request goes out exactly once, because the retry count set on EasyHttp is never
        // applied here; RxEasyHttp retries failed requests.
        Response response = EasyHttp.getOkHttpClient().newCall(builder.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } finally {
            response.close();
        }
    }

    /**
     * The whole response body is parsed as the callback's type here; RxEasyHttp by default reads
     * the body as an ApiResult wrapper with code, msg and data, and hands only data to onSuccess.
     */
    protected Object convert(String body, Type type) throws ApiException {
        if (type == String.class || type == Object.class) {
            return body;
        }
        try {
            return JSON.parseObject(body, type);
        } catch (RuntimeException e) {
            throw new ApiException(e, ApiException.PARSE_ERROR);
        }
    }
}
