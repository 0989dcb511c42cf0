/*
 * Runs one HTTP download per task on a fresh thread with its own OkHttp client, writing into
 * downloadPath/fileName and posting progress, completion and failure messages to the given
 * handler. start launches the worker, and setStopped(true) or cancel make it stop at the next
 * chunk. Each attempt measures the file already on disk and asks only for the rest, so a restart
 * or a retry resumes where writing stopped. The task's DownloadFileInfo gets the file size as it
 * becomes known, but nothing here saves it.
 */
package com.obdera.dldownload.download.down;

import android.content.Context;
import android.os.Message;

import com.obdera.dlconfig.common.util.MessageHandler;
import com.obdera.download.core.DownloadFileInfo;
import com.obdera.download.core.DownloadIndex;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one task's file on its own thread and reports to the service's handler: progress
 * (what 5: downloadIndex, downloadSize, size, percent), completion (8: downloadIndex) and failure
 * (-1: downloadIndex, errorType). A stopped download keeps what it has and goes on from there
 * (an HTTP range request) when started again; a failed request is retried up to the retry count.
 * The file is fetched over one connection.
 */
public class FileDownloader {

    private static final int ERROR_DOWNLOAD = 1005;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Context context;
    private final MessageHandler handler;
    private final String downloadUrl;
    private final String downloadPath;
    private final int threadCount;
    private final String fileName;
    private final DownloadIndex downloadIndex;
    private final DownloadFileInfo fileInfo;
    private final int retryCount;
    private final OkHttpClient client;

    /**
     * Starts true, so a downloader does nothing until start; the worker reads both flags between
     * chunks, hence volatile.
     */
    private volatile boolean stopped = true;
    private volatile boolean cancelled;
    private Thread worker;

    public FileDownloader(Context context, MessageHandler handler, String downloadUrl, String downloadPath,
                          int threadCount, String fileName, DownloadIndex downloadIndex, DownloadFileInfo fileInfo,
                          int connectTimeout, int readTimeout, int retryCount) {
        this.context = context;
        this.handler = handler;
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        this.threadCount = Math.max(1, threadCount);
        this.fileName = fileName;
        this.downloadIndex = downloadIndex;
        this.fileInfo = fileInfo;
        // Clamped so a negative setting still allows exactly one attempt with no retries.
        this.retryCount = Math.max(0, retryCount);
        this.client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public DownloadIndex getDownloadIndex() {
        return downloadIndex;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** Starts (or goes on with) the download on a new thread. */
    public synchronized void start() {
        // If the worker from an earlier start is still running, clearing stopped lets it carry on
        // instead of starting a second thread on the same file.
        if (worker != null && worker.isAlive()) {
            stopped = false;
            return;
        }
        stopped = false;
        // A new run clears any earlier cancel.
        cancelled = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "file_downloader");
        worker.start();
    }

    /** Stops the download for good (nothing more is reported). */
    public void cancel() {
        // Setting cancelled as well as stopped makes download skip both the completion and the
        // failure message.
        cancelled = true;
        stopped = true;
    }

    private void download() {
        File file = new File(downloadPath, fileName);
        int attempts = 0;
        // Each pass is one attempt; a stop between attempts ends the loop without any message.
        while (!stopped && !cancelled) {
            try {
                if (fetch(file)) {
                    if (!stopped && !cancelled) {
                        send(8, null);
                    }
                }
                // Any attempt that ends without an exception ends the run; fetch returns false
                // when stopped mid-transfer, and then nothing is reported.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // Example with retryCount 3: failures raise attempts to 1, 2 and 3 and each is
                // retried at once; the fourth makes it 4 > 3, so one -1 message with errorType is
                // sent unless cancelled.
                if (++attempts > retryCount) {
                    if (!cancelled) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("errorType", ERROR_DOWNLOAD);
                        send(-1, extra);
                    }
                    return;
                }
            }
        }
    }

    /** @return true when the whole file is there */
    private boolean fetch(File file) throws Exception {
        // The bytes already on disk decide the range: 3000000 bytes gives "Range: bytes=3000000-",
        // while a missing or empty file asks for the whole file.
        long have = file.exists() ? file.length() : 0L;
        Request.Builder request = new Request.Builder().url(downloadUrl);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Response response = client.newCall(request.build()).execute();
        try {
            // A 416 is accepted only when have > 0; without a Range header it falls through to the
            // failure check below.
            if (response.code() == 416 && have > 0) {
                // the file is already whole
                fileInfo.setFileSize(have);
                return true;
            }
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new java.io.IOException("empty body");
            }
            // Any success other than 206 means the server sent the whole file, so writing restarts
            // at byte 0 and setLength below cuts off the old bytes.
            if (response.code() != 206) {
                have = 0L;
            }
            long length = body.contentLength();
            // Example: 3000000 on disk plus a Content-Length of 7000000 gives 10000000; an unknown
            // length (-1) leaves total at -1, and then no progress is sent.
            long total = length >= 0 ? have + length : -1L;
            if (total > 0) {
                fileInfo.setFileSize(total);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            InputStream in = body.byteStream();
            try {
                // setLength trims anything past have (the case where the server ignored the
                // range), and seek puts writing right after the kept bytes.
                out.setLength(have);
                out.seek(have);
                byte[] buffer = new byte[16 * 1024];
                long lastReport = 0L;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after each read, so the chunk just read is dropped rather than
                    // written; the file ends on a whole written chunk, which is where the next
                    // range starts.
                    if (stopped || cancelled) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    have += read;
                    long now = System.currentTimeMillis();
                    // lastReport starts at 0, so the first chunk reports at once; after that there
                    // is at most one message per 500 ms, and none once have reaches total.
                    // Example: 2500000 of 10000000 gives percent 25.
                    if (total > 0 && have < total && now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("downloadSize", have);
                        extra.put("size", total);
                        extra.put("percent", (int) (have * 100 / total));
                        send(5, extra);
                    }
                }
            } finally {
                // Both are closed whether the loop ends, stops or throws.
                in.close();
                out.close();
            }
            // With an unknown length, the size becomes the bytes actually written.
            if (total <= 0) {
                fileInfo.setFileSize(have);
            }
            return true;
        } finally {
            // The response is closed on every path, including the 416 return and the thrown
            // errors.
            response.close();
        }
    }

    private void send(int what, Map<String, Object> extra) {
        // Each message carries a fresh map holding downloadIndex plus any extra keys, so the
        // receiving handler can tell which task it concerns.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("downloadIndex", downloadIndex);
        if (extra != null) {
            objectMap.putAll(extra);
        }
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = objectMap;
        handler.sendMessage(message);
    }
}
