/*
 * Sends JSON bodies by HTTP POST through one lazily built OkHttp client, with 10 s connect and
 * read timeouts and a 25 s write timeout. init() must run before postToServer(). Each request is
 * queued asynchronously, and the optional callback is told the outcome on OkHttp's worker thread.
 */
package com.tortavo.classcommonlib.LogModule;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class OKHttpUtils {

    private static final long READ_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 25;
    private static final long CONNECT_TIMEOUT = 10;

    private static OkHttpClient mOkHttpClient;

    public static void init() {
        if (mOkHttpClient != null) return;
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);

        mOkHttpClient = okHttpClientBuilder.build();
    }

    public static void postToServer(String url, String postHttpParam, final OkHttpCallBack callback) {
        // An empty or null body, such as the one built for a disabled level, sends nothing and
        // never calls the callback.
        if (TextUtils.isEmpty(postHttpParam)) return;
        Request request = buildPostRequst(url, postHttpParam);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // Network-level failures always report the fixed code -1.
                    callback.onFailure(-1, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    // Every HTTP status, including error statuses, arrives here, so callers get
                    // the body text but not the status code.
                    String str = response.body().string();
                    callback.onSuccess(str);
                } else {
                    // With no callback the body is never read, so closing the response releases
                    // the connection.
                    response.close();
                }
            }
        });
    }


    private static Request buildPostRequst(String url, String postHttpParam) {
        RequestBody mRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), postHttpParam);

        return new Request.Builder()
                .url(url)
                .post(mRequestBody)
                .build();
    }

}
