/*
 * Posts one file plus optional form fields as a multipart form request through the client returned
 * by RestClient.getClient(), without blocking the caller. Input checks fail straight away on the
 * calling thread. Network results are moved to the main thread before the listener is called. The
 * listener may be null, in which case results are dropped.
 */
package com.tortavo.classcommonlib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file with form fields as multipart/form-data.
 */
public class UploadUtils {

    /**
     * Bound to the main looper, so every listener callback from the network thread runs on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface OnUploadUtilsListener {
        void onResponse(String result);

        void onError(String errorMsg);

        void onFailure(String msg);
    }

    public static void upLoadFile(String url, Map<String, Object> params, File file, final OnUploadUtilsListener listener) {
        // A missing URL or file, or a file that is not on disk, reports onFailure at once on the
        // caller's thread, and nothing is sent.
        if (url == null || file == null || !file.exists()) {
            if (listener != null) {
                listener.onFailure("file or url missing");
            }
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Values are turned into text with String.valueOf, so a null value is sent as
                // "null".
                builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The file part is always named "file" and typed image/jpeg, whatever the file's
        // extension.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // enqueue runs the call asynchronously; both callbacks below arrive on a network thread.
        RestClient.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailure(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read fully on the network thread, because it cannot be read after
                // the response is closed on the next line.
                final String text = response.body() == null ? "" : response.body().string();
                final int code = response.code();
                // Closing releases the connection; the status, success flag and text are already
                // copied into final locals for the main thread.
                response.close();
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onResponse(text);
                        } else {
                            // A non-2xx reply is reported as code and body joined by a space, e.g.
                            // 404 with body "not found" gives "404 not found".
                            listener.onError(code + " " + text);
                        }
                    }
                });
            }
        });
    }
}
