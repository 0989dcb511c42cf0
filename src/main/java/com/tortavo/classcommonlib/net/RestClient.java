/*
 * Each instance holds one request's URL, parameters, raw body, file and three callbacks. The
 * public methods pick an HTTP method, and request() turns the parameters into a query string, a
 * form body or multipart parts, or sends the raw body instead. It then sends the request
 * asynchronously on a single OkHttpClient, built on first use and shared by all requests. OkHttp
 * reports results on a background thread, so every outcome is posted to a main-looper Handler
 * before a callback runs, and a callback that is null is skipped.
 */
package com.tortavo.classcommonlib.net;

import android.os.Handler;
import android.os.Looper;

import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP request of the class SDK: built with {@link #builder()}, sent with {@link #get()},
 * {@link #post()} and friends; the reply text goes to the success callback, an HTTP error code
 * to the error callback, and a network failure to the failure callback, all on the main thread.
 */
public class RestClient {

    /**
     * Cookie store shared by all SDK requests; {@link CookieJarManager} reads it.
     */
    public static CookieJar cookieStore;

    /**
     * Shared by every request, so all of them use the same connection pool, timeouts and
     * CookieJarManager cookies. volatile lets the double-checked lazy setup publish a fully built
     * client.
     */
    private static volatile OkHttpClient client;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread sent the
     * request.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String url;
    /**
     * Keys become query parameters for GET and DELETE, form fields for POST and PUT, and multipart
     * text parts for upload; raw-body requests ignore them. Values pass through String.valueOf, so
     * a null value is sent as the text "null".
     */
    private final WeakHashMap<String, Object> params;
    private final ISuccess success;
    private final IError error;
    private final IFailure failure;
    private final RequestBody body;
    private final File file;

    /**
     * Package-private, so code outside this package can't call it directly.
     */
    RestClient(String url, WeakHashMap<String, Object> params, ISuccess success, IError error,
               IFailure failure, RequestBody body, File file) {
        this.url = url;
        this.params = params;
        this.success = success;
        this.error = error;
        this.failure = failure;
        this.body = body;
        this.file = file;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (RestClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .cookieJar(CookieJarManager.getInstance())
                            .build();
                }
            }
        }
        return client;
    }

    private void request(HttpMethod method) {
        Request.Builder rb = new Request.Builder();
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // A null or unparseable URL never reaches the network. It ends in the failure callback,
        // posted the same way as any other failure.
        if (parsed == null) {
            onFailure();
            return;
        }
        switch (method) {
            case GET:
            case DELETE: {
                HttpUrl.Builder ub = parsed.newBuilder();
                // Parameters are added after any query string already in the URL, in the map's
                // iteration order, which is not fixed.
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                rb.url(ub.build());
                if (method == HttpMethod.DELETE) {
                    rb.delete();
                } else {
                    rb.get();
                }
                break;
            }
            case POST:
            case PUT: {
                // Parameters are sent as a form-encoded body. With no parameters the body is empty
                // but still sent.
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    fb.add(e.getKey(), String.valueOf(e.getValue()));
                }
                rb.url(parsed);
                if (method == HttpMethod.PUT) {
                    rb.put(fb.build());
                } else {
                    rb.post(fb.build());
                }
                break;
            }
            case POST_RAW:
            case PUT_RAW: {
                // Falls back to an empty JSON-typed body, because OkHttp requires a body for POST
                // and PUT.
                RequestBody b = body == null ? RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "") : body;
                rb.url(parsed);
                if (method == HttpMethod.PUT_RAW) {
                    rb.put(b);
                } else {
                    rb.post(b);
                }
                break;
            }
            case UPLOAD: {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
                if (file != null) {
                    // The file goes under the field name "file" with its own file name. Its part
                    // carries the multipart/form-data media type taken from MultipartBody.FORM.
                    mb.addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file));
                }
                rb.url(parsed).post(mb.build());
                break;
            }
            default:
                // Any other method is sent as OkHttp's default, a plain GET to the URL without
                // parameters.
                rb.url(parsed);
        }
        getClient().newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation all end here. The exception is
                // dropped, so the failure callback gets no detail.
                RestClient.this.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    // The body is read in full on OkHttp's thread, so only plain text is passed to
                    // the main thread. A read error counts as a network failure, not an HTTP
                    // error.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    RestClient.this.onFailure();
                    return;
                }
                // Closing releases the connection. string() has already consumed the body, so the
                // text stays available.
                response.close();
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 2xx code sends the body text to the success callback. Any other code,
                        // for example 404 or 500, goes to the error callback together with its
                        // body.
                        if (code >= 200 && code < 300) {
                            if (success != null) {
                                success.onSuccess(text);
                            }
                        } else if (error != null) {
                            error.onError(code, text);
                        }
                    }
                });
            }
        });
    }

    /**
     * Always posts rather than calling directly, so even the bad-URL case, which is reached
     * synchronously inside request(), runs its callback on the main thread.
     */
    private void onFailure() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    failure.onFailure();
                }
            }
        });
    }

    public final void get() {
        request(HttpMethod.GET);
    }

    public final void post() {
        // A raw body decides the encoding. When it is set, the parameters are ignored and the body
        // is sent as it is; otherwise the parameters form the body.
        request(body == null ? HttpMethod.POST : HttpMethod.POST_RAW);
    }

    public final void put() {
        request(body == null ? HttpMethod.PUT : HttpMethod.PUT_RAW);
    }

    public final void delete() {
        request(HttpMethod.DELETE);
    }

    public final void upload() {
        // Always sends a multipart POST. Without a file, only the parameter parts are sent.
        request(HttpMethod.UPLOAD);
    }
}
