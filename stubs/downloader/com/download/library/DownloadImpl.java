// Stand-in for Justson Downloader (com.download.library, not served): downloads over okhttp3 on a background thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadImpl {
    private static volatile DownloadImpl instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadImpl(Context context) {
        this.context = context;
    }

    public static DownloadImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadImpl.class) {
                if (instance == null) {
                    instance = new DownloadImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context);
    }

    void enqueue(final DownloadTask task, final DownloadListenerAdapter listener) {
        if (task.file == null) {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            String name = Uri.parse(task.url).getLastPathSegment();
            task.file = new File(dir, name == null || name.isEmpty() ? "download_" + System.currentTimeMillis() : name);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, listener);
            }
        });
    }

    private void download(final DownloadTask task, final DownloadListenerAdapter listener) {
        final long start = SystemClock.elapsedRealtime();
        Throwable error = null;
        task.status = DownloadTask.STATUS_DOWNLOADING;
        try {
            if (task.file.exists() && !task.forceDownload) {
                task.loaded = task.totalsLength = task.file.length();
            } else {
                Response response = client.newCall(new Request.Builder().url(task.url).build()).execute();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    task.totalsLength = body.contentLength();
                    final String contentType = body.contentType() == null ? null : body.contentType().toString();
                    final String disposition = response.header("Content-Disposition");
                    final String ua = response.request().header("User-Agent");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(task.url, ua, disposition, contentType, task.totalsLength, task);
                        }
                    });
                    File parent = task.file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = body.byteStream();
                    // This stub asks for the whole body and opens the target at byte zero, so any
                    // partial file left by an earlier try is overwritten; Justson Downloader
                    // instead resumes such a file with a ranged request.
                    OutputStream out = new FileOutputStream(task.file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        long lastReport = 0;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            task.loaded += n;
                            long now = SystemClock.elapsedRealtime();
                            if (now - lastReport >= 200) {
                                lastReport = now;
                                reportProgress(task, listener, now - start);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    reportProgress(task, listener, SystemClock.elapsedRealtime() - start);
                } finally {
                    response.close();
                }
            }
            task.status = DownloadTask.STATUS_SUCCESSFUL;
        } catch (Throwable t) {
            task.status = DownloadTask.STATUS_ERROR;
            error = t;
        }
        final Throwable result = error;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result, result == null ? Uri.fromFile(task.file) : null, task.url, task);
            }
        });
    }

    private void reportProgress(final DownloadTask task, final DownloadListenerAdapter listener, final long used) {
        final long loaded = task.loaded;
        final long total = task.totalsLength;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(task.url, loaded, total, used);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
