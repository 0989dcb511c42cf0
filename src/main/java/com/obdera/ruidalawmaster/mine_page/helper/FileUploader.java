package com.obdera.ruidalawmaster.mine_page.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obdera.ruidalawmaster.mine_page.callback.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one picture to the file server named in the upload parameters
 * (UploadFileServerUrlData.picParam: fileServerUrl, origin, securecode, time). The file goes as the
 * multipart part "file" together with the other parameters; the server answers with a JSON array
 * whose first element holds the "url" of the stored file. Callbacks arrive on the main thread.
 */
public class FileUploader {
    private static final MediaType TYPE_IMAGE = MediaType.parse("image/*");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private FileUploader() {
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void upload(String filePath, Map<String, String> params, final UploadCallback<String> callback) {
        String serverUrl = params == null ? null : params.get("fileServerUrl");
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (TextUtils.isEmpty(serverUrl) || file == null || !file.exists()) {
            failure(callback);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if ("fileServerUrl".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        body.addFormDataPart("file", file.getName(), RequestBody.create(TYPE_IMAGE, file));
        Request request;
        try {
            request = new Request.Builder().url(serverUrl).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            failure(callback);
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    failure(callback);
                    return;
                }
                final String text = response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(text);
                        }
                    }
                });
            }
        });
    }

    private static void failure(final UploadCallback<String> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
