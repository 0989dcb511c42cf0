/*
 * Wraps one OkHttpClient, limited to HTTP/1.1 with 60-second connect, read and write timeouts, for
 * the download requests. Each public request method builds a GET and passes it to doAsync, which
 * enqueues it. The methods therefore return at once and every callback runs later on OkHttp's
 * dispatcher threads. getInstance lazily creates a shared instance under a class lock, but the
 * public constructor also allows separate clients.
 */
package com.tortavo.androiddownloadsdk.utils;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

public class HttpUtil {

    private OkHttpClient mOkHttpClient;

    //超时时间
    private static final long CONNECT_TIMEOUT = 60;
    private static final long READ_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    //单利引用
    private static HttpUtil mInstance;


    /**
     * 按字节范围下载文件
     */
    public void downloadFileByRange(String url, long start, long end,
                                    Callback callback) throws IOException {
        // HTTP byte ranges include both ends, so start 0 and end 1023 request 1024 bytes.
        String _range = "bytes=" + start + "-" + end;
        // Identity encoding keeps the body uncompressed, so the returned bytes and offsets line up
        // with the file on disk.
        Request request = new Request.Builder()
                .header("RANGE", _range)
                .header("User-Agent", "android")
                .header("Referer", "https://media.example/")
                .header("Accept-Encoding", "identity")
                .url(url).build();
        doAsync(request, callback);
    }

    public void getContentLength(String url, Callback callback) throws IOException {

        // A plain GET with the same headers but no range; the callback must read the length from
        // the response itself.
        Request request = new Request.Builder()
                .header("User-Agent", "android")
                .header("Referer", "https://media.example/")
                .header("Accept-Encoding", "identity")
                .url(url).build();
        doAsync(request, callback);
    }

    private void doAsync(Request request, Callback callback) throws IOException {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Enqueued through doAsync like the other requests, so this call does not block.
     */
    public void doGetSync(String url, Callback callback) throws IOException {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        doAsync(request, callback);
    }

    public void doGetSyncForHeader(String url, Callback callback) throws IOException {
        final Request request = new Request.Builder()
                .header("User-Agent", "android")
                .header("Referer", "https://media.example/")
                .header("Accept-Encoding", "identity")
                .url(url)
                .get()
                .build();
        doAsync(request, callback);
    }

    public static HttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtil.class) {
                // The second check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (mInstance == null) {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    public HttpUtil() {

        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }
}
