/*
 * Downloads the files of one task one after another from a queue of source addresses, and reports
 * combined progress, speed and the outcome to a DownloadListner under the task id. startDownload
 * takes the next address, or the interrupted one. It looks up the file name, asks the listener for
 * query parameters, optionally rewrites the address through DataPlayUtils, and hands it to an M3U8
 * or plain download util. Each util's finish callback adds that file's size to the running total
 * and calls startDownload again, so the queue drains through this loop until onFinished fires.
 * Pause and error leave the current address set, so the next startDownload restarts that file.
 */
package com.tortavo.androiddownloadsdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.core.DownloadListner;
import com.tortavo.androiddownloadsdk.core.GetFileNameListener;
import com.tortavo.androiddownloadsdk.core.OnGetDownloadKey;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayUtils;
import com.tortavo.androiddownloadsdk.download.BaseDownloadUtil;
import com.tortavo.androiddownloadsdk.download.DownLoadUtil;
import com.tortavo.androiddownloadsdk.download.DownloadDataBuilder;
import com.tortavo.androiddownloadsdk.download.M3u8DownLoadUtils;
import com.tortavo.androiddownloadsdk.utils.DownLoadRate;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.EncryptUtils;
import com.tortavo.classcommonlib.utils.ToolUtils;
import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 按地址队列依次下载一个任务的文件，并回调进度、速度和结果
 */
public class DownLoadManager {
    /**
     * 已下载完成的文件的累计大小
     */
    private long totalProgress = 0;
    /**
     * 文件下载用的Util
     */
    private BaseDownloadUtil downLoadUtil;
    /**
     * 待下载的地址队列
     */
    private LinkedList<String> urlList;
    /**
     * 下载文件存放的地址
     */
    private String fileDownToPath;
    /**
     * 回调的id
     */
    private String id;
    /**
     * 文件总大小
     */
    private long fileTotalSize;
    /**
     * 正在下载的URL地址
     */
    private String currentDowningUrl = "";
    /**
     * 正在下载的URL对应的原始地址
     */
    private String currentSourceUrl = "";

    /**
     * Required: startDownload does nothing while this is null, and the util callbacks call it
     * without a null check.
     */
    private DownloadListner downloadListner;

    /**
     * Handed to every download util this manager creates, so all files of the task share one map
     * instance.
     */
    private Map<String, Long> lengthMap;

    /**
     * Told when a file starts and given the start and downloaded sizes; it reports a stop on
     * pause, cancel, error or when the queue is done.
     */
    private ReportPro reportPro;

    private DownLoadRate downLoadRate;
    /**
     * 根据下载地址获取文件名的监听
     */
    private GetFileNameListener getFileNameListener;
    /**
     * 解密的key
     */
    private int encryKey = -99999;
    /**
     * 匹配文件获取加密key的标识
     */
    private String encryMapKey = "encrykey";
    /**
     * 对下载地址进行转换
     */
    private DataPlayUtils dataPlayUtils;
    /**
     * 是否开启了加密下载
     */
    private boolean isOpenEncry = false;
    private QXCPauseForDelListener pauseForDelListener;

    /**
     * Passed to each download util before it starts.
     */
    private Context context;

    /**
     * When set, startDownload waits for its asynchronous address rewrite before each file starts,
     * and doc-image progress is only reported once it knows a size.
     */
    public void setDataPlayUtils(DataPlayUtils dataPlayUtils) {
        this.dataPlayUtils = dataPlayUtils;
    }

    public void setGetFileNameListener(GetFileNameListener getFileNameListener) {
        this.getFileNameListener = getFileNameListener;
    }

    /**
     * Only initEncryKey reads this, so a change takes effect at the next startDownload.
     */
    public void setOpenEncry(boolean openEncry) {
        isOpenEncry = openEncry;
    }

    /**
     * The builder's address list is copied into a fresh queue, so polling it never alters the
     * caller's list.
     */
    public DownLoadManager(DownloadDataBuilder downloadDataBuilder) {
        fileDownToPath = downloadDataBuilder.filePath;
        isOpenEncry = downloadDataBuilder.isOpenEncry;
        urlList = new LinkedList<String>();
        for (int i = 0; i < downloadDataBuilder.urlList.size(); i++) {
            urlList.addLast(downloadDataBuilder.urlList.get(i));
        }
        id = downloadDataBuilder.id;
        fileTotalSize = downloadDataBuilder.fileSize;
        downloadListner = downloadDataBuilder.downloadListner;
        lengthMap = new HashMap<String, Long>();
        initDownLoadRate(downloadDataBuilder);
        reportPro = new ReportPro(downloadDataBuilder.context, downloadDataBuilder.token);
        this.context = downloadDataBuilder.context;

    }

    /**
     * 初始化下载速度统计，并把速度回调给监听
     */
    private void initDownLoadRate(DownloadDataBuilder downloadDataBuilder) {

        // Speed ticks are forwarded with this manager's id; the listener is read at tick time, so
        // a null listener just drops them.
        downLoadRate = new DownLoadRate(downloadDataBuilder.context, new DownLoadRate.DownLoadRateListener() {
            @Override
            public void onDownRate(long speed) {
                if (downloadListner != null) {
                    downloadListner.onDownloadRate(id, speed);
                }
            }
        });
        downLoadRate.setIntervalTime(downloadDataBuilder.intervalSec);

    }

    /**
     * Runs only when encryption is on. The key is kept in a config file in the download folder: on
     * first use the key derived from the id is written there, and later calls read it back,
     * falling back to the derived key if the entry is missing. Any failure, such as a stored value
     * that is not an integer, leaves encryKey at its previous value, initially -99999.
     */
    private void initEncryKey() {
        if (!isOpenEncry) {
            return;
        }
        try {
            String path = fileDownToPath + File.separator + ".qxcconfig";
            Object o = FileUtil.readObjectFromFile(path);
            int key = EncryptUtils.getEncrpyKeyById(id);
            if (o == null) {
                Map<String, String> map = new HashMap<>();
                map.put(encryMapKey, key + "");
                FileUtil.writeObjToFile(map, path);
            } else {
                Map<String, String> map = (Map) o;
                if (map.containsKey(encryMapKey)) {
                    key = Integer.parseInt(map.get(encryMapKey));
                }
            }
            encryKey = key;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始下载,不开启线程
     */
    public void startDownload() {
        // Reloaded on every call, including the recursive calls that advance the queue.
        initEncryKey();
        if (downloadListner == null) {
            return;
        }
        // A call while a util is running is ignored, so only one file downloads at a time.
        if (downLoadUtil != null && downLoadUtil.isDownloading()) {
            return;
        }
        // An empty queue with nothing interrupted means the whole task is done, so finish, stop
        // measuring speed and report the stop.
        if (urlList != null && urlList.size() == 0 && TextUtils.isEmpty(currentDowningUrl)) {
            downloadListner.onFinished(id);
            if (downLoadRate != null) {
                downLoadRate.stop();
            }
            reportPro.reportForStop();
            return;
        }
        downLoadRate.startMeasureRate(0);
        if ((urlList == null || urlList.size() == 0) && TextUtils.isEmpty(currentDowningUrl)) {
            return;
        }

        // A non-empty currentDowningUrl means a file was paused or failed; it holds the rewritten
        // address with parameters, so the lookup and restart use the stored source address
        // instead.
        String temp = currentDowningUrl;
        if (TextUtils.isEmpty(temp)) {
            temp = urlList.pollFirst();
        } else {
            temp = currentSourceUrl;
        }
        // File names come from the cached media map for this id first, then from the listener.
        String fileName = getFileName(id, temp);
        if (fileName == null && getFileNameListener != null) {
            fileName = getFileNameListener.getFileName(temp);
        }
        // With no name, any interrupted address is dropped and the call recurses to the next
        // queued address; each skipped address adds a stack frame.
        if (fileName == null) {
            currentDowningUrl = "";
            startDownload();
            return;
        }
        final String url = temp;
        // Remembered so a later restart can redo the lookup and the parameter request from the
        // source address.
        currentSourceUrl = temp;
        final String _fileName = fileName;
        //http encrypt
        downloadListner.onGetDownLoadKey(new OnGetDownloadKey() {
            @Override
            public void OnGetDownloadKeyResult(Map<String, String> keyMap) {
                KLog.d("downloadtest-- OnGetDownloadKeyResult");
                if (keyMap != null) {
                    int index = 0;
                    StringBuilder builder = new StringBuilder();
                    int n = keyMap.size();
                    // Joins the entries as key=value pairs separated by &, in the map's iteration
                    // order, and the result is appended directly to the address; for a=1 and b=2
                    // the suffix is a=1&b=2.
                    for (Map.Entry<String, String> entry : keyMap.entrySet()) {
                        index++;
                        String key = entry.getKey();
                        String value = entry.getValue();
                        if (index < n) {
                            builder.append(key + "=" + value + "&");
                        } else {
                            builder.append(key + "=" + value);
                        }
                    }
                    if (dataPlayUtils != null) {
                        dataPlayUtils.changeUrl(url, new DataPlayUtils.OnDataPlayChangeUrlListener() {
                            @Override
                            public void onResult(String newUrl) {
                                // Recorded before the start so the finish callback can match it
                                // and clear it.
                                currentDowningUrl = newUrl + builder.toString();
                                downLoadUtilStart(newUrl + builder.toString(), _fileName);
                            }
                        });
                    } else {
                        currentDowningUrl = url + builder.toString();
                        downLoadUtilStart(url + builder.toString(), _fileName);
                    }
                    // Reported once the parameters arrive, whether or not the rewrite has returned
                    // yet.
                    reportPro.start();
                }
            }
        });
        //http encrypt
    }

    /**
     * 启动下载开始
     */
    private void downLoadUtilStart(final String url, final String fileName) {
        // A new util replaces the previous one for every file, so pause and cancel act only on the
        // current file.
        downLoadUtil = createDownloadUtil(url, fileName);
        downLoadUtil.setContext(context);
        downLoadUtil.setDownThreadListener(new DownThreadListener() {

            @Override
            public void onProgress(long progress) {

                // Per-file progress plus the sizes of files already finished gives the task total:
                // with 3000 bytes done and 500 of the current file, 3500 is reported.
                downLoadRate.setFileSizePerSec(totalProgress + progress);
                reportPro.setDownSize(totalProgress + progress);
                // For doc images with DataPlayUtils set, progress reaches the listener only when a
                // positive size is known for the address; speed and report sizes are updated
                // regardless.
                boolean isDocPng = ToolUtils.isDocPng(url);
                if (isDocPng && dataPlayUtils != null) {
                    long size = dataPlayUtils.getSizeByUrl(url);
                    if (size > 0) {
                        downloadListner.onProgress(id, progress + totalProgress);
                    }
                } else {
                    downloadListner.onProgress(id, progress + totalProgress);
                }
            }

            @Override
            public void onPause() {
                downloadListner.onPause(id);
                reportPro.reportForStop();
            }

            @Override
            public void onCancel() {
                downloadListner.onCancel(id);
                reportPro.reportForStop();
            }

            @Override
            public void onFinished(String url, long totalProgress) {
                // The current address is cleared only if it is the one that finished, so the next
                // startDownload polls a new one.
                if (currentDowningUrl.equals(url)) {
                    currentDowningUrl = "";
                }
                // The parameter shadows the field, hence the outer reference; the finished file's
                // size joins the running total before the next file starts.
                DownLoadManager.this.totalProgress = DownLoadManager.this.totalProgress + totalProgress;
                // Chains to the next queued file, or to onFinished when the queue is empty.
                startDownload();
            }

            @Override
            public void onError(String errorUrl, Exception e, int times) {
                // currentDowningUrl stays set, so calling startDownload again retries this file
                // from its source address.
                downloadListner.onError(errorUrl, e, times);
                downLoadRate.stop();
                reportPro.reportForStop();
            }

            @Override
            public void onStartSize(long startSize) {
                reportPro.setStartSize(startSize);
            }

        });
        downLoadUtil.start();
    }

    /**
     * 停止下载，暂停下载
     */
    public void pause() {
        if (downLoadUtil != null) {
            // The current address is kept, so startDownload restarts this file rather than
            // skipping it.
            downLoadUtil.pause();
        }
        if (downLoadRate != null) {
            downLoadRate.stop();
        }
    }

    public boolean isDowning() {
        if (downLoadUtil != null) {
            return downLoadUtil.isDownloading();
        } else {
            return false;
        }
    }

    /**
     * Only the running util is cancelled; the queue and the current address are left as they are.
     */
    public void cancel() {
        if (downLoadUtil != null) {
            downLoadUtil.cancel();
        }
    }

    /**
     * 通过url获取文件的名称
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    private String getFileName(String id, String url) {
        // For each task id the cache holds a JSON object that maps source addresses to file names.
        String mediaFile = QXCCacheUtils.getMediamap(id);

        Map<String, String> map = (Map<String, String>) JSON.parse(mediaFile);
        // No cached map for this id means no name, and the caller falls back to the listener.
        if (map == null)
            return null;
        String fileName = map.get(url);

        return fileName;
    }

    /**
     * 创建下载
     */
    private BaseDownloadUtil createDownloadUtil(String currentUrl, String _fileName) {
        // M3U8 streams get their own folder named after the file and always receive encryKey.
        if (ToolUtils.isM3u8(currentUrl)) {
            String filePath = fileDownToPath + File.separator + _fileName + File.separator;
            return new M3u8DownLoadUtils(currentUrl, id, _fileName, filePath, lengthMap, null, encryKey);
        } else {
            // Other files get the key only when FileUtils marks the address as needing it;
            // otherwise the same -99999 as encryKey's default is passed.
            int key = -99999;
            if (FileUtils.isNeedEncry(currentUrl)) {
                key = encryKey;
            }
            return new DownLoadUtil(currentUrl, id, _fileName, fileDownToPath, lengthMap, null, key);
        }
    }
}
