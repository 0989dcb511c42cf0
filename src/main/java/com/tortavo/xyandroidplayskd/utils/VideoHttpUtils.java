/*
 * Fetches a url with a shared OkHttp client and parses the body into VideoBean items through
 * JsonUtils.jsonToList. The call runs on OkHttp's threads, where the body is read and the response
 * closed. The result or the error is then posted to the main thread, so the listener always runs
 * there.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.os.Handler;
import android.os.Looper;

import com.tortavo.xyandroidplayskd.bean.VideoBean;
import com.tortavo.xyandroidplayskd.utils.listener.OnVideoHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a media list json and hands back its segments on the main thread.
 */
public class VideoHttpUtils {

    /**
     * Marked volatile so the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile VideoHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static VideoHttpUtils getInstance() {
        if (instance == null) {
            synchronized (VideoHttpUtils.class) {
                if (instance == null) {
                    instance = new VideoHttpUtils();
                }
            }
        }
        return instance;
    }

    public void getDataAsyn(String url, final OnVideoHttpListener listener) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.failed(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread; a missing body counts as empty
                    // text.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    response.close();
                    // A read error is reported the same way as a network failure, after the
                    // response is closed.
                    onFailure(call, e);
                    return;
                }
                // The status is noted before closing. For a non-2xx reply the body read above is
                // dropped, and the listener gets a generic IOException instead.
                final boolean ok = response.isSuccessful();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (!ok) {
                            listener.failed(new IOException("http error"));
                            return;
                        }
                        // Parsing runs on the main thread, inside the posted task.
                        ArrayList<VideoBean> beans = JsonUtils.jsonToList(body);
                        listener.success(beans);
                    }
                });
            }
        });
    }
}
