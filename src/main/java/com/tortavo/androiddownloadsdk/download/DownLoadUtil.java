/*
 * Downloads one URL into a preallocated temp file using HTTP range requests, resumes from an
 * offset saved in a per-thread cache file, and renames the temp file to the target name on
 * success. start checks for an existing target, then takes the content length from the shared
 * lengthMap or from a length request. doLengthResponse sizes the temp file and splits it into
 * THREAD_COUNT ranges for downloadFile. DownloadFileByRange streams each 206 body into the temp
 * file, optionally transforming bytes with encrypKey, and retries failed requests. The volatile
 * pause and cancel flags are polled between reads, and terminal paths clear state through
 * resetStutus before reporting to the listener.
 */
package com.tortavo.androiddownloadsdk.download;

import android.util.Log;

import com.tortavo.androiddownloadsdk.ExecutorServiceHelper;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.androiddownloadsdk.utils.HttpUtil;
import com.tortavo.classcommonlib.encry.EncryUtils;
import com.tortavo.classcommonlib.log.KLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能描述：下载 实现类
 */
public class DownLoadUtil extends BaseDownloadUtil {

    private final static String TAG = "DownloadTask";

    /**
     * Internal event codes that sendEmptyMessage turns into listener calls; they are plain ints
     * handled by this class's own switch.
     */
    private final static int MSG_PROGRESS = 1;
    private final static int MSG_FINISH = 2;
    private final static int MSG_PAUSE = 3;
    private final static int MSG_CANCEL = 4;

    /**
     * With one thread, doLengthResponse issues a single range covering the whole file, and
     * confirmStatus lets every finish, pause or cancel report through.
     */
    private final int THREAD_COUNT = 1;// 线程数量
    /**
     * Retries allowed after a failed range request; down_index counts them, and a value above this
     * ends the run with an error, so at most four attempts are made in a row.
     */
    private final int REDOWN_COUNT = 3; //重试次数
    private long mFileLength;
    /**
     * Shared across retries of DownloadFileByRange; it is set back to 0 when a 206 reply arrives
     * and by resetStutus.
     */
    private int down_index = 0; //已重试次数

    private String fileUrl;

    private File mTmpFile;
    /**
     * Bytes written in the current session per thread index; they are summed for onProgress and
     * replaced with zeros on cancel.
     */
    private long mProgress[];
    /**
     * Per-thread cache files holding the next absolute offset to write, kept so cancel can delete
     * them when no download is running.
     */
    private File mCacheFiles[];

    private DownThreadListener downThreadListener;
    /**
     * Per-outcome counters used by confirmStatus; they are never reset, so each group of
     * THREAD_COUNT reports completes one outcome.
     */
    private AtomicInteger childCanleCount = new AtomicInteger(0);
    private AtomicInteger childPauseCount = new AtomicInteger(0);
    private AtomicInteger childFinshCount = new AtomicInteger(0);

    /**
     * Volatile because start, pause and cancel run on the caller's thread while OkHttp callbacks
     * and retry tasks read and clear these flags on other threads.
     */
    private volatile boolean isDownloading = false;//是否正在下载
    private volatile boolean pause; // 暂停标志位
    private volatile boolean cancel; // 取消标志位

    private HttpUtil mHttpUtil;
    private String fileName;
    private String fileDownToPath;
    private String id = ""; //用于回调  此id 对应 实体类的id
    /**
     * Byte key for EncryUtils.encryByte; the value -99999 turns the transformation off in
     * onResponse.
     */
    private int encrypKey = 0;

    /**
     * Content lengths keyed by fileName, supplied by the caller so that a known length lets start
     * skip the length request; it is written from the OkHttp callback.
     */
    Map<String, Long> lengthMap;


    /**
     * Only stores arguments and sizes the per-thread arrays; no file or network work happens until
     * start.
     */
    public DownLoadUtil(String fileUrl, String id, String fileName, String fileDownToPath, Map<String, Long> lengthMap,
                        DownThreadListener downThreadListener, int encrypKey) {
        this.fileUrl = fileUrl;

        this.fileName = fileName;
        this.fileDownToPath = fileDownToPath;
        this.downThreadListener = downThreadListener;
        mProgress = new long[THREAD_COUNT];
        mCacheFiles = new File[THREAD_COUNT];
        this.id = id;
        this.lengthMap = lengthMap;

        mHttpUtil = HttpUtil.getInstance();
        this.encrypKey = encrypKey;
    }

    @Override
    public void setDownThreadListener(DownThreadListener downThreadListener) {
        this.downThreadListener = downThreadListener;
    }


    /**
     * <li>@@name:start</li>
     * <li>@@description:开始下载</li>
     */
    @Override
    public synchronized void start() {
        pause = false;
        File file = new File(fileDownToPath, fileName);
        // An existing target file counts as done only when a listener is set; with no listener the
        // method goes on to the download steps.
        if (file.exists()) {
            if (downThreadListener != null) {
                downThreadListener.onFinished(fileUrl, file.length());
                return;
            }
        }

        Log.e(TAG, "start: " + (isDownloading) + "\t" + fileUrl + " to " + fileDownToPath + "/" + fileName);
        if (isDownloading) {
            return; //控制  每个id 对应实体类,在下载中,不能重新启动下载 因为 他们会在一个文件中改名
        }

        // Set before the length is known, so a second start during the length request returns
        // early; every failure path below clears it through resetStutus.
        isDownloading = true;

        // A cached positive length skips the network; a missing or zero entry triggers the length
        // request, which continues in its callback.
        if (lengthMap.get(fileName) != null && lengthMap.get(fileName) > 0) {
            doLengthResponse(lengthMap.get(fileName));
        } else {
            try {
                mHttpUtil.getContentLength(fileUrl, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.e(TAG, "start: " + response.code() + "\t isDownloading:" + isDownloading + "\t" + fileUrl);

                        // Non-200 length replies end the attempt: the error is reported and the
                        // state reset.
                        if (response.code() != 200) {
                            close(response.body());
                            downThreadListener.onError(id, new IOException("HTTP " + response.code()), ErrorCode.NETWORK_ERROR);
                            resetStutus();
                            return;
                        }

                        // Stored before continuing so later starts for the same fileName reuse it;
                        // the body is closed right away because only its length is needed.
                        lengthMap.put(fileName, response.body().contentLength());
                        close(response.body());

                        doLengthResponse(lengthMap.get(fileName));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        downThreadListener.onError(id, e, ErrorCode.NETWORK_ERROR);
                        Log.e(TAG, "start:Exception1 " + e.getMessage() + "\n" + fileUrl);
                        resetStutus();
                    }
                });
            } catch (IOException e1) {
                // Covers a synchronous throw from getContentLength, which is reported as a file
                // error rather than a network one.
                e1.printStackTrace();
                downThreadListener.onError(id, e1, ErrorCode.FILE_DOWN_IOERROR);
                resetStutus();
                Log.e(TAG, "start:Exception2 " + e1.getMessage());
            }
        }
    }

    private void doLengthResponse(long length) {
        KLog.d("downloadtest-- doLengthResponse");
        // A zero length finishes without creating the temp file, so on a first run MSG_FINISH sees
        // mTmpFile as null and reports a size of 0.
        if (length == 0) {
            sendEmptyMessage(MSG_FINISH);
            return;
        }

        mFileLength = length;
        // Example: fileName "a.apk" is written to "a.apk.tmp" in fileDownToPath, which is renamed
        // to "a.apk" in sendEmptyMessage on finish.
        mTmpFile = new File(fileDownToPath, fileName + ".tmp"); // 临时文件
        if (!mTmpFile.getParentFile().exists()) {
            mTmpFile.getParentFile().mkdirs();
        }
        RandomAccessFile accessFile = null;
        try {
            // Opened only to size the file and then closed; each range response later opens its
            // own handle.
            accessFile = new RandomAccessFile(mTmpFile, "rw");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "doLengthResponse Exception1 " + e.getMessage());
            downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
            e.printStackTrace();
            resetStutus();
            return;
        }
        try {
            // Preallocates the temp file to the full length.
            accessFile.setLength(mFileLength);
        } catch (Exception e) {
            // Any exception from setLength is reported as NOT_ENOUGH_SPACE, and the handle is
            // closed before the state is reset.
            Log.e(TAG, "doLengthResponse Exception2 " + e.getMessage());
            downThreadListener.onError(id, e, ErrorCode.NOT_ENOUGH_SPACE);
            e.printStackTrace();
            close(accessFile);
            resetStutus();
            return;
        }
        close(accessFile);
        // Example: a length of 1000 with one thread gives range 1000, so thread 0 asks for bytes 0
        // to 999. When the length does not divide evenly, the last thread takes the remainder up
        // to mFileLength - 1.
        long range = mFileLength / THREAD_COUNT;
        for (int i = 0; i < THREAD_COUNT; i++) {
            long start = i * range;
            long end = (i + 1) * range - 1;
            if (i == THREAD_COUNT - 1) { // 最后一个线程下载到文件末尾
                end = mFileLength - 1;
            }
            try {
                // An error opening a cache file is reported for that range, and the loop still
                // continues with the next index.
                downloadFile(start, end, i);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "doLengthResponse Exception3 " + e.getMessage());
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                e.printStackTrace();
                resetStutus();
            }
        }
    }

    /**
     * <li>@@name:downloadFile</li>
     * <li>@@description:开始下载文件</li>
     *
     * @param: start    开始下载位置
     * @param: end      结束下载位置
     * @param: threadId 线程标志位
     */
    private void downloadFile(long start, long end, final int threadId) throws FileNotFoundException {
        KLog.d("downloadtest-- downloadFile");
        // Example: threadId 0 and fileName "a.apk" give "thread0_a.apk.cache" beside the target
        // file.
        File cacheFile = new File(fileDownToPath, "thread" + threadId +
                "_" + fileName + ".cache"); // 缓存文件
        final long finalStartIndex;

        mCacheFiles[threadId] = cacheFile;
        // Mode "rwd" creates the file if it is missing and writes each content update to storage
        // synchronously, so the saved offset survives an interrupted process.
        final RandomAccessFile cacheAccessFile = new RandomAccessFile(
                cacheFile, "rwd");
        // The open above creates the file, so this branch runs. A fresh empty file makes readLine
        // return null, which sets start to 0, while a saved offset replaces the passed start.
        if (cacheFile.exists()) {
            String startIndexStr = null;
            try {
                startIndexStr = cacheAccessFile.readLine();
            } catch (IOException e) {
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                e.printStackTrace();
                Log.e(TAG, "downloadFile Exception1 " + e.getMessage());
            }
            try {
                // A value that fails Integer.parseInt leaves start as passed in; a read error
                // above leaves startIndexStr null, which sets start to 0.
                start = startIndexStr == null ? 0 : Integer.parseInt(startIndexStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Log.e(TAG, "downloadFile Exception2 " + e.getMessage());
            }
        }
        finalStartIndex = start;
        // Reports the resume offset; later onProgress sums count only the bytes written after it.
        downThreadListener.onStartSize(start);
        DownloadFileByRange(finalStartIndex, start, end, threadId, cacheAccessFile, cacheFile);
    }

    /**
     * finalStartIndex and start carry the same value from downloadFile, so progress measured as
     * currentIndex - start counts only this session's bytes. Retries call this method again with
     * the same arguments, so they resume from the original offset and do not reread the cache
     * file.
     */
    private void DownloadFileByRange(final long finalStartIndex, final long start, final long end, final int threadId, final RandomAccessFile cacheAccessFile, final File cacheFile) {
        try {
            // A pause set before the request is issued ends here without any network traffic.
            if (pause) {
                // 暂停,直接发送暂停消息
                sendEmptyMessage(MSG_PAUSE);
                return;
            }
            KLog.d("downloadtest-- DownloadFileByRange");
            mHttpUtil.downloadFileByRange(fileUrl, finalStartIndex, end,
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Example: the first three failures each schedule a retry after a
                            // one-second sleep on the shared executor; the fourth makes down_index
                            // 4, which is above REDOWN_COUNT, and ends the run with ERROR_UNKOWN.
                            down_index++;
                            if (down_index <= REDOWN_COUNT) {
                                ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The sleep runs on an executor thread, so the
                                            // callback thread that received the failure is not
                                            // held.
                                            Thread.sleep(1000);
                                            DownloadFileByRange(finalStartIndex, start, end, threadId, cacheAccessFile, cacheFile);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                downThreadListener.onError(id, e, ErrorCode.ERROR_UNKOWN);
                                resetStutus();
                            }
                        }

                        @SuppressWarnings("resource")
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // Only a partial-content reply is accepted; a full 200 body would not
                            // match the seek offset and is dropped with an error reported.
                            if (response.code() == 206) {

                                ResponseBody body = null;
                                RandomAccessFile accessFile = null;
                                KLog.d("downloadtest-- onResponse");
                                try {
                                    // A 206 reply resets the retry count, so later failures get a
                                    // fresh set of retries.
                                    down_index = 0;
                                    body = response.body();
                                    InputStream is = body.byteStream();
                                    accessFile = new RandomAccessFile(
                                            mTmpFile, "rw");
                                    // Writes land at the resume offset inside the preallocated
                                    // temp file, and bytes outside this range are left untouched.
                                    accessFile.seek(finalStartIndex);

                                    byte[] buffer = new byte[1024 * 4];
                                    int len = -1;
                                    int length = 0;
                                    // The flags are checked after each read and before its write,
                                    // so a pause leaves the cache offset at the last written byte
                                    // and the discarded chunk is fetched again on resume.
                                    while ((len = is.read(buffer)) > 0) {
                                        // Cancel also deletes the cache file so a later start
                                        // begins at 0; cancel() has already deleted the temp file.
                                        if (cancel) {
                                            close(accessFile, cacheAccessFile, is, body);
                                            cleanFile(cacheFile);
                                            // 取消
                                            sendEmptyMessage(MSG_CANCEL);
                                            return;
                                        } else if (pause) {
                                            close(accessFile, cacheAccessFile, is, body);

                                            // 暂停只关闭流，缓存文件记录当前断点
                                            sendEmptyMessage(MSG_PAUSE);
                                            return;
                                        } else {
                                            // The transform runs over the whole 4 KB buffer, but
                                            // only the first len bytes are written.
                                            if (encrypKey != -99999) {
                                                for (int i = 0; i < buffer.length; i++) {
                                                    buffer[i] = EncryUtils.encryByte(buffer[i], (byte) encrypKey);
                                                }

                                            }

                                            accessFile.write(buffer, 0, len);
                                            length += len;
                                            // Example: when resuming at 4000, one 4096-byte read
                                            // makes the cache hold "8096" and mProgress hold 4096.
                                            long currentIndex = finalStartIndex
                                                    + length; // 当前断点
                                            // The offset is overwritten from position 0 without
                                            // truncation; offsets only grow, so the new number is
                                            // never shorter than the old one.
                                            cacheAccessFile.seek(0);
                                            cacheAccessFile.write((currentIndex
                                                    + "").getBytes("UTF-8"));
                                            // 实时记录当前线程最新进度，并累加到progress中
                                            mProgress[threadId] = currentIndex
                                                    - start;
                                            sendEmptyMessage(MSG_PROGRESS);
                                        }
                                    }
                                    // Normal end of stream: the cache file is deleted because the
                                    // range is complete.
                                    close(accessFile, cacheAccessFile, is, body);
                                    cleanFile(cacheFile);
                                    // 下载完成
                                    sendEmptyMessage(MSG_FINISH);

                                } catch (Exception e) {
                                    // Any exception while streaming closes the handles and ends
                                    // the run with a file error; the cache file keeps the last
                                    // offset for a later start.
                                    Log.e(TAG, "onResponse Exception1 " + e.getMessage());
                                    close(accessFile, cacheAccessFile, body);
                                    downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                                    resetStutus();
                                }
                            } else {
                                // Any status other than 206 ends the run without a retry.
                                close(cacheAccessFile, response.body());
                                downThreadListener.onError(id, new IOException("HTTP " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                                resetStutus();
                            }

                        }
                    });
        } catch (IOException e1) {
            Log.e(TAG, "onResponse Exception2 " + e1.getMessage());
            // A synchronous IOException while issuing the request takes the same retry path as
            // onFailure but ends with NETWORK_ERROR.
            down_index++;
            if (down_index <= REDOWN_COUNT) {
                ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            DownloadFileByRange(finalStartIndex, start, end, threadId, cacheAccessFile, cacheFile);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                downThreadListener.onError(id, e1, ErrorCode.NETWORK_ERROR);
                resetStutus();
            }
            e1.printStackTrace();
        }
    }

    /**
     * <li>@@name:sendEmptyMessage</li>
     * <li>@@description:发送下载状态到回调</li>
     * @param: i 发送消息类型
     */
    private void sendEmptyMessage(int i) {
        // Turns an internal code into listener calls. Finish, pause and cancel pass through
        // confirmStatus, so the listener hears each once per group of THREAD_COUNT reports, and
        // each resets the state before calling out.
        long sum = 0;
        if (downThreadListener == null) {
            return;
        }
        switch (i) {
            case MSG_PROGRESS:
                // Progress is the total of the per-thread session byte counts and does not include
                // the resume offset.
                for (long size : mProgress) {
                    sum += size;
                }
                downThreadListener.onProgress(sum);
                break;
            case MSG_FINISH:

                if (confirmStatus(childFinshCount)) {
                    return; //未达到 预期返回值---线程数量 时,流程不进行下去
                }

                // The reported size is read from the temp file before the rename; while mTmpFile
                // is null the size stays 0.
                if (mTmpFile != null) {
                    sum = FileUtils.getFileSize(mTmpFile);
                    mTmpFile.renameTo(new File(fileDownToPath, fileName));
                }
                resetStutus();
                downThreadListener.onFinished(fileUrl, sum);

                break;
            case MSG_PAUSE:
                if (confirmStatus(childPauseCount)) {
                    return; //未达到 预期返回值---线程数量 时,流程不进行下去
                }
                resetStutus();
                downThreadListener.onPause();
                break;
            case MSG_CANCEL:
                if (confirmStatus(childCanleCount)) {
                    return; //未达到 预期返回值---线程数量 时,流程不进行下去
                }
                resetStutus();
                // Progress is zeroed so a later run does not start from stale counts.
                mProgress = new long[THREAD_COUNT];
                downThreadListener.onCancel();
                break;
        }
    }

    /**
     * <li>@@name:close</li>
     * <li>@@description:关闭流信息</li>
     *
     * @param: closeables 关闭流对象
     */
    private void close(Closeable... closeables) {
        // Each closeable is closed on its own; nulls are skipped, and an IOException is printed so
        // the remaining ones still close.
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeable = null;
            }
        }
    }

    /**
     * <li>@@name:cleanFile</li>
     * <li>@@description: 清理文件 </li>
     *
     * @param: files  清理文件对象
     */
    private void cleanFile(File... files) {
        // Deletion results are ignored; a missing file just makes delete return false.
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * <li>@@name:pause</li>
     * <li>@@description: 暂停下载</li>
     */
    @Override
    public void pause() {
        // Only sets the flag; a running transfer sees it before issuing its request or between
        // reads and reports it through MSG_PAUSE, and start clears it.
        pause = true;
    }

    /**
     * <li>@@name:cancel</li>
     * <li>@@description: 取消下载</li>
     */
    @Override
    public void cancel() {
        // The temp file is deleted at once. A running transfer sees the flag and reports through
        // MSG_CANCEL. With nothing running, no loop would notice the flag, so the cache files are
        // removed and onCancel is called here.
        cancel = true;
        cleanFile(mTmpFile);
        if (!isDownloading && downThreadListener != null) {
            cleanFile(mCacheFiles);
            resetStutus();
            downThreadListener.onCancel();
        }
    }

    /**
     * <li>@@name:resetStutus</li>
     * <li>@@description: 重置暂停、取消、下载中的状态及重试次数 </li>
     */
    private void resetStutus() {
        // Called on terminal paths so a later start is not blocked by isDownloading and gets a
        // fresh retry budget.
        pause = false;
        cancel = false;
        isDownloading = false;
        down_index = 0;
    }

    // 返回 true 表示尚未达到线程数量
    private boolean confirmStatus(AtomicInteger count) {

        // Example with THREAD_COUNT 3: the first and second calls give counts 1 and 2 and return
        // true, and the third gives 3 and returns false. With the count of 1 used here, every call
        // returns false.
        if (count.incrementAndGet() % THREAD_COUNT != 0) {

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }
}
