/*
 * Downloads one URL to a local file over HTTP byte ranges, resumes where it left off, and reports
 * progress, pause, cancel, finish and errors to listeners. start() takes the content length from
 * lengthMap or an asynchronous request, then doLengthResponse preallocates a ".tmp" file and
 * splits the length into THREAD_COUNT ranges. Each range goes through downloadFile, which reads a
 * resume offset from a per-range cache file, and then DownloadFileByRange, whose OkHttp callback
 * streams bytes into the tmp file and an in-memory list. Terminal paths call resetStutus so
 * start() can run again. On finish the tmp file is renamed and the collected bytes are handed to
 * the finish listener.
 */
package com.tortavo.androiddownloadsdk.download;

import android.util.Log;

import com.tortavo.androiddownloadsdk.ExecutorServiceHelper;
import com.tortavo.androiddownloadsdk.core.DownFinishListener;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文件下载类
 */
public class DownLoadUtil2 extends BaseDownloadUtil {

    private static final String TAG = "DownloadTask";
    // 下载线程数量
    private final int THREAD_COUNT = 1;
    // 下载失败重新下载次数
    private final int REDOWN_COUNT = 3;

    /**
     * Failed attempts for the current range. It is set back to 0 when a response arrives and by
     * resetStutus. A retry is scheduled while it stays at or below REDOWN_COUNT, so with 3 a range
     * gets up to four attempts before an error is reported.
     */
    private int down_index = 0;

    // 文件地址
    private String fileUrl;
    // 文件名
    private String fileName;
    /**
     * Directory that holds the final file, its ".tmp" file and the per-range ".cache" files.
     */
    private String fileDownToPath;

    /**
     * Codes handled by sendEmptyMessage, which is a direct call on whatever thread sends them, not
     * a queued message.
     */
    private static final int MSG_PROGRESS = 0x1;
    private static final int MSG_FINISH = 0x2;
    private static final int MSG_PAUSE = 0x3;
    private static final int MSG_CANCEL = 0x4;

    // 下载中不重复下载
    private volatile boolean isDownloading = false;

    /**
     * Set in doLengthResponse and used to preallocate the tmp file to the full size.
     */
    private long mFileLength;

    /**
     * Bytes done per range, counted from the range's own start including resumed bytes;
     * MSG_PROGRESS reports their sum.
     */
    private long[] mProgress;

    private DownThreadListener downThreadListener;
    private DownFinishListener downFinishListener;

    /**
     * Set from the caller's thread and read by the network callback between chunks, hence
     * volatile.
     */
    private volatile boolean pause;

    private volatile boolean cancel;

    /**
     * Per-range files whose first line holds the absolute resume offset as decimal text.
     */
    private File[] mCacheFiles;
    private File mTmpFile;

    private String id;

    /**
     * Shared cache of content lengths keyed by fileName; a positive entry lets start() skip the
     * length request.
     */
    Map<String, Long> lengthMap;
    /**
     * The value -99999 turns the byte transform off; any other value is cast to a byte and used as
     * the key.
     */
    private int encrypKey = 0;//加密因子

    private HttpUtil mHttpUtil;

    /**
     * Becomes false when the tmp file cannot be opened or sized; the bytes are then only collected
     * in cacheBuff and no tmp or cache file is written.
     */
    private boolean isLocalSKOk=true;

    /**
     * Per-outcome counters used by confirmStatus to let only one of THREAD_COUNT ranges report
     * finish, pause or cancel.
     */
    private AtomicInteger childCanleCount = new AtomicInteger(0);
    private AtomicInteger childPauseCount = new AtomicInteger(0);
    private AtomicInteger childFinshCount = new AtomicInteger(0);

    public void setDownFinishListener(DownFinishListener downFinishListener) {
        this.downFinishListener = downFinishListener;
    }

    public DownLoadUtil2(String fileUrl, String id, String fileName,
                         String fileDownToPath, Map<String, Long> lengthMap, DownThreadListener downloadListener, int encrypKey) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileDownToPath = fileDownToPath;
        this.downThreadListener = downloadListener;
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

    @Override
    public synchronized void start() {
        pause = false;
        File file = new File(fileDownToPath, fileName);
        if (file != null && file.exists()) {
            if (downFinishListener != null) {
                downFinishListener.onFinish(fileUrl, null);
                return;
            }
        }
        Log.e(TAG, "start: " + isDownloading + "\t" + fileUrl + " to " + fileDownToPath + "/" + fileName);
        // 下载中不重复下载
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        // A cached positive length skips the network round trip and continues on this thread.
        if (lengthMap.get(fileName) != null && lengthMap.get(fileName) > 0) {
            doLengthResponse(lengthMap.get(fileName));
        } else {
            try {
                // Asynchronous: the length arrives on an OkHttp thread, and doLengthResponse runs
                // there.
                mHttpUtil.getContentLength(fileUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        downThreadListener.onError(id, e, ErrorCode.NETWORK_ERROR);
                        Log.e(TAG, "start:Exception1 " + e.getMessage() + "\n" + fileUrl);
                        resetStutus();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        Log.e(TAG, "start: " + response.code() + "\t isDownloading:" + isDownloading + "\t" + fileUrl);
                        // Any status other than 200 ends the attempt: the state is reset
                        // and an error is reported.
                        if (response.code() != 200) {
                            close(response.body());
                            downThreadListener.onError(id, new IOException("HTTP " + response.code()), ErrorCode.NETWORK_ERROR);
                            resetStutus();
                            return;
                        }
                        // The body's content length is cached for later starts, then the body is
                        // closed before the ranged download begins.
                        lengthMap.put(fileName, response.body().contentLength());
                        close(response.body());
                        doLengthResponse(lengthMap.get(fileName));
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                resetStutus();
                Log.e(TAG, "start:Exception2 " + e.getMessage());
            }
        }
    }

    private List<Byte> cacheBuff;

    /**
     * Preallocates the tmp file so each range can be written at its own offset, then starts every
     * range.
     */
    private void doLengthResponse(long responseBodyContentLength) {
        KLog.d("downloadtest-- doLengthResponse");
        mFileLength = responseBodyContentLength;
        if (cacheBuff == null) {
            cacheBuff = new ArrayList<>();
        }
        mTmpFile = new File(fileDownToPath, fileName + ".tmp");
        // mkdirs also creates the directory that the cache files are later placed in.
        if (!mTmpFile.getParentFile().exists()) {
            mTmpFile.getParentFile().mkdirs();
        }

        RandomAccessFile tmpAccessFile = null;
        try {
            tmpAccessFile = new RandomAccessFile(mTmpFile, "rw");
        } catch (Exception e) {
            Log.e(TAG, "doLengthResponse Exception1 " + e.getMessage());
            e.printStackTrace();
            isLocalSKOk=false;
        }
        try {
            // Failures here only clear isLocalSKOk; the download still goes ahead.
            tmpAccessFile.setLength(mFileLength);
        } catch (Exception e) {
            Log.e(TAG, "doLengthResponse Exception2 " + e.getMessage());
            e.printStackTrace();
            isLocalSKOk=false;
        }
        close(tmpAccessFile);
        // 在开始真正地下载之前先计算每个线程各自负责下载的数据量
        // 每一个线程的数据量应该是完全一样的
        // 如果不能整除的话，那么会在最后一个线程上再增加余数的一部分
        long part = responseBodyContentLength / THREAD_COUNT;

        // With THREAD_COUNT 1 and a length of 1000, part is 1000 and the single range is 0..999;
        // the last range always ends at length - 1 so a remainder is not lost.
        for (int i = 0; i < THREAD_COUNT; ++i) {
            // 计算每个线程下载内容的其实位置和结束位置，这里的计算方法并不复杂
            // 为了方便地进行续传（这里的续传是指下载后的断点续传）
            // 应该记录CacheFile中的数据与原始数据文件的偏移量关系
            // 由于每一次下载的数据是真实数据，因此首先要根据偏移量来获取其实位置
            long start = i * part;
            // 最后一个线程要处理下载的末尾
            long end = start + part - 1;
            if (i == THREAD_COUNT - 1) {
                end = responseBodyContentLength - 1;
            }

            try {
                downloadFile(start, end, i);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "doLengthResponse Exception3 " + e.getMessage());
                downThreadListener.onError(id, e, ErrorCode.FILE_DOWN_IOERROR);
                e.printStackTrace();
            }

        }

    }


    /**
     * The id parameter is the range index and shadows the field, which is why listener calls use
     * this.id.
     */
    private void downloadFile(final long start, final long end, final int id) throws FileNotFoundException {
        KLog.d("downloadtest-- downloadFile");
        RandomAccessFile cacheAccessFile = null;
        File cacheFile = null;
        long realStart = start;
        String str = null;
        if (isLocalSKOk) {
            cacheFile = new File(fileDownToPath, "thread" + id + "_" + fileName + ".cache");
            mCacheFiles[id] = cacheFile;
            // Opening in "rwd" mode creates the file if absent, and each offset write goes to
            // storage synchronously.
            cacheAccessFile = new RandomAccessFile(cacheFile, "rwd");
            if (cacheFile.exists()) {
                try {
                    // An empty, newly created file gives null here, so realStart stays at start.
                    str = cacheAccessFile.readLine();
                } catch (IOException e) {
                    downThreadListener.onError(this.id, e, ErrorCode.FILE_DOWN_IOERROR);
                    e.printStackTrace();
                    Log.e(TAG, "downloadFile Exception1 " + e.getMessage());
                }
                // If the text does not parse, realStart stays at start and the range downloads
                // from its beginning.
                if (str != null) {
                    try {
                        realStart = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.e(TAG, "downloadFile Exception2 " + e.getMessage());
                    }
                }
            }
        }

        // A fresh range drops bytes left in cacheBuff; on a resume they are kept so the buffer
        // continues from earlier data.
        if (realStart == start) {
            cacheBuff.clear();
        }
        // Tells the listener how far the range already got, for example 4096 after a pause at that
        // offset.
        downThreadListener.onStartSize(realStart);

        DownloadFileByRange(realStart, start, end, id, cacheAccessFile, cacheFile);
    }

    /**
     * Requests bytes finalRealStart..end and handles the response on the OkHttp callback thread;
     * retries re-enter with the same arguments.
     */
    private void DownloadFileByRange(long finalRealStart, long start, long end, int id,
                                     RandomAccessFile finalCacheAccessFile, File finalCacheFile) {
        try {

            // A pause set before the request goes out is reported at once and no request is sent.
            if (pause) {
                sendEmptyMessage(MSG_PAUSE);
                return;
            }

            KLog.d("downloadtest-- DownloadFileByRange");
            mHttpUtil.downloadFileByRange(fileUrl, finalRealStart, end, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A retry waits one second on the shared executor and repeats the same range
                    // request; past REDOWN_COUNT the error is reported and state reset.
                    down_index++;
                    if (down_index <= REDOWN_COUNT) {
                        ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    DownloadFileByRange(finalRealStart, start, end, id, finalCacheAccessFile, finalCacheFile);
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        downThreadListener.onError(DownLoadUtil2.this.id, e, ErrorCode.ERROR_UNKOWN);
                        resetStutus();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only 206 Partial Content is accepted; a 200 full body would write the wrong
                    // bytes at the range offset, so the attempt is dropped and an error is reported.
                    if (response.code() != 206) {
                        close(finalCacheAccessFile, response.body());
                        downThreadListener.onError(DownLoadUtil2.this.id, new IOException("HTTP " + response.code()), ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                        return;
                    }
                    KLog.d("downloadtest-- onResponse");
                    RandomAccessFile tmpAccessFile = null;
                    try {
                        // A response means the connection worked, so the retry counter restarts.
                        down_index = 0;
                        InputStream is = response.body().byteStream();
                        // Writing starts at the resume offset, so earlier bytes in the
                        // preallocated file are kept.
                        if (isLocalSKOk) {
                            tmpAccessFile = new RandomAccessFile(mTmpFile, "rw");
                            tmpAccessFile.seek(finalRealStart);
                        }


                        byte[] buffer = new byte[4 * 1024];
                        int offset = 0;
                        int size = 0;

                        // read returns the byte count, or -1 at end of stream, which ends the
                        // loop.
                        while ((offset = is.read(buffer)) > 0) {
                            // Both flags are checked once per chunk of up to 4 KB. Cancel deletes
                            // the cache file so the next start begins from zero; pause keeps it so
                            // the offset survives.
                            if (cancel) {
                                close(finalCacheAccessFile, is, response.body());
                                cleanFile(finalCacheFile);
                                sendEmptyMessage(MSG_CANCEL);
                                return;
                            } else if (pause) {
                                close(finalCacheAccessFile, is, response.body());
                                sendEmptyMessage(MSG_PAUSE);
                                return;
                            }
                            // Bytes are transformed in place before being written, so the tmp file
                            // and cacheBuff both hold the transformed bytes.
                            if (encrypKey != -99999) {
                                for (int i = 0; i < offset; i++) {
                                    buffer[i] = EncryUtils.encryByte(buffer[i], (byte) encrypKey);
                                    cacheBuff.add(buffer[i]);
                                }
                            } else {
                                for (int i = 0; i < offset; i++) {
                                    cacheBuff.add(buffer[i]);
                                }
                            }

                            // 将数据写入临时文件
                            if (tmpAccessFile != null) {
                                tmpAccessFile.write(buffer, 0, offset);
                            }
                            size += offset;

                            // Absolute position in the file: with realStart 4096 and one 4096-byte
                            // chunk read, downloaded is 8192.
                            long downloaded = finalRealStart + size;

                            if (finalCacheAccessFile != null) {
                                // 这里向缓存文件中写入了真实数据的偏移量，而不仅仅是已经下载了的量，好处是比较直观
                                finalCacheAccessFile.seek(0);
                                // The offset is rewritten at position 0 after every chunk; offsets
                                // only grow within a run, so the new text is never shorter than
                                // the old.
                                finalCacheAccessFile.write((downloaded + "").getBytes("UTF-8"));
                            }
                            // 记录本线程相对其起始位置的下载量
                            mProgress[id] = downloaded - start;
                            // 发送新的进度信息
                            sendEmptyMessage(MSG_PROGRESS);
                        }

                        // 下载完成后关闭缓存文件和输入流
                        close(finalCacheAccessFile, is, response.body());
                        // 清空下载缓存
                        cleanFile(finalCacheFile);

                        // Reached only when the stream ends; the cache file is deleted first
                        // because the range is complete.
                        sendEmptyMessage(MSG_FINISH);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse Exception1 " + e.getMessage());
                        downThreadListener.onError(DownLoadUtil2.this.id, e, ErrorCode.FILE_DOWN_IOERROR);
                        resetStutus();
                    } finally {
                        // The tmp file handle is closed on every path out of the callback,
                        // including the early returns.
                        close(tmpAccessFile);
                    }

                }
            });
        } catch (IOException e) {
            Log.e(TAG, "onResponse Exception2 " + e.getMessage());
            // Synchronous IOException from building the request takes the same bounded retry path
            // as onFailure.
            down_index++;
            if (down_index <= REDOWN_COUNT) {
                ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            DownloadFileByRange(finalRealStart, start, end, id, finalCacheAccessFile, finalCacheFile);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                downThreadListener.onError(DownLoadUtil2.this.id, e, ErrorCode.NETWORK_ERROR);
                resetStutus();
            }
            e.printStackTrace();
        }
    }

    /**
     * 发送某种状态信息（包括下载进度、完成、暂停、取消）
     *
     * @param what 状态的标识
     */
    private void sendEmptyMessage(int what) {
        // Without a download listener nothing is reported at all, including finish.
        if (downThreadListener == null) {
            return;
        }
        long downloadSize = 0;
        switch (what) {
            // Summing all ranges gives the total bytes; with one range it equals that range's
            // progress.
            case MSG_PROGRESS:
                // 计算当前的完成进度
                for (long size : mProgress) {
                    downloadSize += size;
                }
                downThreadListener.onProgress(downloadSize);
                break;
            case MSG_FINISH:
                // With THREAD_COUNT 1 every count mod 1 is 0, so this never returns early.
                if (confirmStatus(childFinshCount)) {
                    return;
                }
                // The rename gives the final name, which start() checks on later calls to skip the
                // download.
                if(isLocalSKOk) {
                    FileUtils.getFileSize(mTmpFile);
                    mTmpFile.renameTo(new File(fileDownToPath, fileName));
                }
                resetStutus();
                // getByteArray empties cacheBuff, so the bytes are handed over once.
                downFinishListener.onFinish(fileUrl, getByteArray());
                break;
            case MSG_PAUSE:
                if (confirmStatus(childPauseCount)) {
                    return;
                }
                resetStutus();
                downThreadListener.onPause();
                break;
            case MSG_CANCEL:
                if (confirmStatus(childCanleCount)) {
                    return;
                }
                resetStutus();
                // Progress is cleared so a later start reports from zero.
                mProgress = new long[THREAD_COUNT];
                downThreadListener.onCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Closes each non-null argument; an IOException is printed, not thrown.
     */
    private void close(Closeable... closeables) {
        try {
            for (int i = 0, length = closeables.length; i < length; ++i) {
                if (closeables[i] != null) {
                    closeables[i].close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0, length = closeables.length; i < length; ++i) {
                closeables[i] = null;
            }
        }
    }

    /**
     * Null entries are skipped; delete results are not checked.
     */
    private void cleanFile(File... files) {
        for (int i = 0, length = files.length; i < length; ++i) {
            if (files[i] != null) {
                files[i].delete();
            }
        }
    }

    /**
     * Only raises the flag; the network callback notices it between chunks or before the request
     * and reports the pause.
     */
    @Override
    public void pause() {
        pause = true;
    }

    /**
     * The tmp file is deleted at once. When no transfer is running, cache files are removed and
     * onCancel fires here; otherwise the running loop reports it through MSG_CANCEL.
     */
    @Override
    public void cancel() {
        cancel = true;
        cleanFile(mTmpFile);
        if (!isDownloading) {
            if (downThreadListener != null) {
                cleanFile(mCacheFiles);
                resetStutus();
                downThreadListener.onCancel();
            }
        }
    }

    /**
     * Clears all run flags and the retry counter; every terminal path calls it so start() is
     * accepted again.
     */
    private void resetStutus() {
            pause = false;
            cancel = false;
            isDownloading = false;
            down_index = 0;
    }

    /**
     * Counts one report and returns true for all but every THREAD_COUNT-th call.
     */
    private boolean confirmStatus(AtomicInteger atomicInteger){
        return atomicInteger.incrementAndGet()%THREAD_COUNT != 0;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * Copies the buffered bytes into an array and empties the buffer; returns null if no download
     * ever set it up.
     */
    private byte[] getByteArray() {
        if (cacheBuff == null) {
            return null;
        }
        byte[] byteArr = new byte[cacheBuff.size()];
        for (int i = 0; i < cacheBuff.size(); i++) {
            byteArr[i] = cacheBuff.get(i);
        }
        cacheBuff.clear();
        return byteArr;
    }

}
