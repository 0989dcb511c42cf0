/*
 * Holds one lazily built OkHttpClient and sends JSON POST requests with it asynchronously. init()
 * must run before either postToServer, since both use the client directly; LogToServer calls it
 * before each send. Results go to the OkHttpCallBack, if one is given, on OkHttp's callback
 * thread.
 */
package com.tortavo.androiddownloadsdk.logmodule;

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
    /**
     * Shared by every request; null until init() is called.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * 初始化
     */
    public static void init() {
        if (mOkHttpClient != null) {
            return;
        }
        // Timeouts are in seconds: 10 to connect, 25 to write the body, 10 per read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * post请求,请求普通文本
     *
     * @param url      请求地址
     * @param text     请求体
     * @param callback 回调 详情见 OkHttpCallBack类
     */
    public static void postToServer(String url, String text, final OkHttpCallBack callback) {
        // Null or empty text sends nothing and never calls back; LogToServer relies on this to
        // drop filtered levels.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Request request = buildPostRequst(url, text);

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    // A connection or I/O failure has no HTTP status, so -1 is reported.
                    callback.onFailure(-1, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    // OkHttp calls onResponse for any HTTP status, so error replies also reach
                    // onSuccess; string() reads the body and closes it.
                    callback.onSuccess(response.body().string());
                } else {
                    // With no callback the body is never read, so the response is closed to
                    // release its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * post请求
     *
     * @param url
     */
    public static void postToServer(String url, final OkHttpCallBack callback) {
        // Sends with an empty body, unlike the overload above, which refuses empty text.
        Request request = buildPostRequst(url, "");

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(-1, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null) {
                    callback.onSuccess(response.body().string());
                } else {
                    response.close();
                }
            }
        });
    }

    private static Request buildPostRequst(String url, String text) {
        // Both overloads send the text as UTF-8 JSON with a fixed User-Agent; Request.Builder.url
        // throws IllegalArgumentException for a URL that is not valid HTTP or HTTPS.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);

        Request request = new Request.Builder().url(url).header("User-Agent", "android").post(requestBody).build();
        return request;
    }

}
