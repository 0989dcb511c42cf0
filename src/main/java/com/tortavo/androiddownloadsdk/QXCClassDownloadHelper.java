/*
 * Drives the download of one class replay. The constructor settles the storage id and picks a
 * stored or default download version. startDownLoad queries the play mode (version 4 only), then
 * the video or audio record. When data playback is supported, it also queries the data URLs, and
 * these are added to the shared resList and size before start builds or reuses a DownLoadManager.
 * Manager events reach the caller through QXCDownLoadListener with the audio suffix stripped from
 * the id. Deletion removes the directory path + id and its cached info. It runs either
 * synchronously after polling until the download stops, or asynchronously once the pause callback
 * arrives.
 */
package com.tortavo.androiddownloadsdk;

import android.content.Context;

import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.androiddownloadsdk.core.DownloadListner;
import com.tortavo.androiddownloadsdk.core.GetFileNameListener;
import com.tortavo.androiddownloadsdk.core.OnGetDownloadKey;
import com.tortavo.androiddownloadsdk.dataplay.DataChatDown;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayDownBean;
import com.tortavo.androiddownloadsdk.dataplay.DataPlayUtils;
import com.tortavo.androiddownloadsdk.dataplay.QuestionDataDown;
import com.tortavo.androiddownloadsdk.download.DownloadDataBuilder;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.DotMarkDown;
import com.tortavo.androiddownloadsdk.utils.FileDeleteListener;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.listener.ICommonCallback;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.file.FileUtil;
import com.tortavo.classcommonlib.utils.playmode.OnPlayModeListener;
import com.tortavo.classcommonlib.utils.playmode.PlayModeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:下课直播下载助手类
 */
public class QXCClassDownloadHelper {
    /**
     * Outward callback target; it can be replaced at any time, and every use checks it for null.
     */
    private QXCDownLoadListener qxcDownLoadListener;
    //大小
    private long size;
    //最新更新了的大小
    private long downedSize;
    //下载监听
    private DownloadListner downloadListner;
    //取得是否是录制的对应的资源合集
    private List<String> resList;
    /**
     * Built on the first start and reused afterwards, so its URL list and total size come from the
     * query made before that first build.
     */
    private DownLoadManager downLoadManager;
    //取得context
    private final Context context;
    //取得回放id
    private final String id;
    //取得回放哪个版本下载
    private int version;
    //取得token
    private final String token;
    //get the download path
    private final String path;
    //exparams
    private Object exParams;
    //只下载的是音频
    private final boolean isAudio;
    /**
     * Set by queryDataDownLoadData and handed to the manager and to the file-name lookup in start.
     */
    private DataPlayUtils dataPlayUtils;
    /**
     * Passed to the download builder as intervalSec; QXCDownLoaderBuilder defaults it to 1.0.
     */
    private float progressInterval;
    //是否支持数据回放
    private boolean isSupportPlayData;
    /**
     * When true, the video or audio record is queried first. It is forced true for older versions,
     * audio downloads and a failed mode query.
     */
    private boolean isSupportPlayVideo;
    /**
     * Flag from PlayModeUtils, reset to 0 for audio, older versions and a failed mode query.
     */
    private int playMode;
    /**
     * Only ever false in this class; it is sent as is to queryPlayBackMode.
     */
    private boolean isSupportAllMode;
    /**
     * Non-null means an asynchronous delete is waiting; onPause checks it to run the delete once
     * the pause takes effect, and it is cleared after one result is reported.
     */
    private OnDeleteListener onDeleteListener;
    /**
     * Created on the first question download and reused on later starts.
     */
    private QuestionDataDown questionDataDown;

    /**
     * A null or blank id falls back to the live id parsed from the token. For example, id "" with
     * a token for live 123 and isDownAudio true gives the id "123_QXCAUDIO".
     */
    public QXCClassDownloadHelper(String id, String token, String path,
                           float progressInterval, Context context,
                           QXCDownLoadListener qxcDownLoadListener, Object exParams, boolean isDownAudio) {
        this.isSupportPlayData = false;
        this.playMode = 0;
        this.isSupportAllMode = false;
        this.isSupportPlayVideo = false;
        this.downedSize = 0;
        this.exParams = null;
        this.token = token;
        this.isAudio = isDownAudio;
        // Given a trailing separator so that path + id names the download directory used by start
        // and by the delete methods.
        this.path = FileUtils.addLastSeparator(path);
        this.context = context;
        this.qxcDownLoadListener = qxcDownLoadListener;
        this.exParams = exParams;
        String realId = id;
        if (id == null || id.trim().equals("")) {
            String liveId = TokenParse.getLiveId(token);
            realId = liveId;
        }
        //增加一个标记
        if (isDownAudio) {
            // The suffix keeps an audio download in its own directory and cache entry apart from
            // the video download of the same class; getRealId strips it again before any callback.
            this.id = realId + "_QXCAUDIO";
        } else {
            this.id = realId;
        }
        this.progressInterval = progressInterval;
        // isHasDownLoad reads the cache by this.id, so the id must be final here. A new download
        // is pinned to VERSION_4 and that choice is saved for later instances.
        if (isHasDownLoad()) {
            //如果已经下载 , 判断是否有下载信息 , 如果没有则停留在以前的版本之上
            this.version = QXCCacheUtils.getDownVersion(this.id);
        } else {
            this.version = DownVersion.VERSION_4;
            QXCCacheUtils.saveDownVersion(this.id, DownVersion.VERSION_4);
        }
        //保存一份token到本地
        FileUtil.saveTokenByClassId(this.id, token);
    }

    /**
     * Defaults exParams to null and downloads video.
     */
    public QXCClassDownloadHelper(String _id, String _token, String outFilePath,
                           float _interval, Context econtext, QXCDownLoadListener listener) {
        this(_id, _token, outFilePath, _interval, econtext, listener, null);
    }

    /**
     * Downloads video, not audio.
     */
    public QXCClassDownloadHelper(String _id, String _token, String outFilePath,
                           float _interval, Context econtext,
                           QXCDownLoadListener listener, Object exParams) {
        this(_id, _token, outFilePath, _interval, econtext, listener, exParams, false);
    }

    private boolean isVersion0() {
        return version == DownVersion.VERSION_0;
    }

    private boolean isVersion2() {
        return version == DownVersion.VERSION_2;
    }

    private boolean isVersion4() {
        return version == DownVersion.VERSION_4;
    }

    /**
     * Sets the three mode fields and then calls callback once, whether the query succeeds or
     * fails. A failure falls back to video only, without data.
     */
    private void queryPlayMode(final ICommonCallback callback) {
        ApiUtils.queryPlayBackMode(token, id, isSupportAllMode, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                PlayModeUtils.parse((String) o, new OnPlayModeListener() {
                    @Override
                    public void onResult(int flag, boolean isSupportPlayBack, boolean isSupportPlayData) {
                        QXCClassDownloadHelper.this.isSupportPlayData = isSupportPlayData;
                        QXCClassDownloadHelper.this.isSupportPlayVideo = isSupportPlayBack;
                        QXCClassDownloadHelper.this.playMode = flag;
                        // Audio downloads always run as plain video mode, whatever the server
                        // reports.
                        if (isAudio) {
                            QXCClassDownloadHelper.this.isSupportPlayData = false;
                            QXCClassDownloadHelper.this.isSupportPlayVideo = true;
                            QXCClassDownloadHelper.this.playMode = 0;
                        }
                        if (callback != null) {
                            callback.onCallback(null);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                //如果错误的话默认为支持视频,不支持数据保存
                QXCClassDownloadHelper.this.isSupportPlayData = false;
                QXCClassDownloadHelper.this.isSupportPlayVideo = true;
                QXCClassDownloadHelper.this.playMode = 0;
                if (callback != null) {
                    callback.onCallback(null);
                }
            }
        });
    }


    /**
     * des:对外start的方法,也是开始下载的初始方法.
     */
    public void startDownLoad() {
        // Cleared so a restart starts from an empty URL list and a zero size, because the data
        // query adds to both.
        if (resList != null) {
            resList.clear();
        }
        size = 0;
        // Question data is requested before the download queries start, and only after the mode
        // query has set the flags it checks.
        if (isVersion4()) {
            //只有最新的回放才进行该操作
            queryPlayMode(new ICommonCallback() {
                @Override
                public void onCallback(Object object) {
                    downQuestionData();
                    queryDownLoadData();
                }
            });
        } else {
            isSupportPlayData = false;
            isSupportPlayVideo = true;
            playMode = 0;
            queryDownLoadData();
        }
        // Runs straight away, without waiting for the asynchronous queries above.
        DotMarkDown.down(token,id);
    }

    /**
     * des:查询视频数据或者数据
     */
    private void queryDownLoadData() {
        // Order: record query, then chat download, then the data query if supported, then start.
        // If neither flag is true, nothing starts and no callback fires.
        KLog.d("downloadtest-- startDownLoad");
        if (isSupportPlayVideo) {
            queryVideoDownLoadData(new ICommonCallback() {
                @Override
                public void onCallback(Object object) {
                    //下载文字聊天
                    DataChatDown dataChatDown = new DataChatDown();
                    //下载文字聊天的json保存到指定目录
                    dataChatDown.downChat(token, path, id);
                    //如果播放模式是支持的,则需要去查询数据下载需要的数据
                    if (isSupportPlayData) {
                        // Data URLs are appended after the record URLs, so resList holds the
                        // record files first.
                        queryDataDownLoadData(new ICommonCallback() {
                            @Override
                            public void onCallback(Object object) {
                                start();
                            }
                        });
                    } else {
                        start();
                    }
                }
            });
        } else if (isSupportPlayData) {
            queryDataDownLoadData(new ICommonCallback() {
                @Override
                public void onCallback(Object object) {
                    start();
                }
            });
        }
    }

    /**
     * des:查询视频的下载链接
     */
    private void queryVideoDownLoadData(final ICommonCallback callback) {
        //查询视频或者音频的录制
        String realQueryUrl = Api.vodQueryUrl;
        // Audio downloads query the concatenated audio record instead of the video record.
        if (isAudio) {
            realQueryUrl = Api.concataudioUrl;
        }
        ApiUtils.recordquery(realQueryUrl, token, id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                KLog.d("downloadtest-- recordquery onSuccess");
                @SuppressWarnings("unchecked")
                Map<String, Object> rsp = (Map<String, Object>) o;
                // Replaces the list and the size with the record's own values; the data query
                // later adds to them, for example a size of 500 plus a data size of 120 gives 620.
                resList = (List<String>) rsp.get("urlList");
                size = (Long) rsp.get("size");
                //如果查询完毕之后进入下一个流程
                if (callback != null) {
                    callback.onCallback(null);
                }
            }

            @Override
            public void onError(int code, String error) {
                //错误通知
                if (qxcDownLoadListener != null) {
                    // The chain stops here: start is never called for this attempt.
                    qxcDownLoadListener.onError(getRealId(id), exParams, code, new Exception(error));
                }
            }

        });
    }

    /**
     * des:获取数据下载的地址
     */
    private void queryDataDownLoadData(final ICommonCallback callback) {
        // A fresh DataPlayUtils per query, so the one given to the manager is the one from this
        // attempt.
        dataPlayUtils = new DataPlayUtils(token, path, id);
        dataPlayUtils.getPlayData(new DataPlayUtils.OnDataPlayUtilsListener() {
            @Override
            public void onDataResult(List<String> urlList, long sizeExt) {
                //兼容一下,list不够就需要新建一个
                if (resList == null) {
                    resList = new ArrayList<String>();
                }
                //加入http的列表
                resList.addAll(urlList);
                //大小相加
                size = size + sizeExt;
                //打印一份下载的连接
                printResiList(resList);
                if (callback != null) {
                    callback.onCallback(null);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onError(getRealId(id), exParams, code, new Exception(error));
                }
            }
        });
    }


    /**
     * des:开始
     */
    private void start() {
        // Pauses a running manager before restarting it. The listener is made once, and the
        // manager is only built on the first call; later calls reuse its earlier URL list and
        // size. Encryption is on for every version except 0.
        KLog.d("downloadtest-- start");
        if (downLoadManager != null) {
            downLoadManager.pause();
        }
        initEvent();
        if (downLoadManager == null) {
            DownloadDataBuilder builder = new DownloadDataBuilder().with(context);
            downLoadManager = builder.filePath(path + id).id(id).
                    urlList(resList).fileSize(size).intervalSec(progressInterval).addDownListener(downloadListner).
                    token(token).openEncry(!isVersion0()).build();
            //把数据加进去解析
            downLoadManager.setDataPlayUtils(dataPlayUtils);
        }
        // Set again on each start. It returns null when no data bean matches the id.
        downLoadManager.setGetFileNameListener(new GetFileNameListener() {
            @Override
            public String getFileName(String id) {
                DataPlayDownBean dataPlayBean = dataPlayUtils.getDataPlayBean(id);
                if (dataPlayBean == null) {
                    return null;
                }
                return dataPlayBean.getFileName();
            }
        });
        //开始下载
        downLoadManager.startDownload();
        // Sends the start through the same listener, which forwards it outward as onStart with the
        // real id.
        if (downloadListner != null) {
            downloadListner.onStart(id);
        }
    }

    /**
     * 暂停下载 , 只是暂停 , 没有删除
     */
    public void pauseDownLoad() {
        // Stops the data query as well as the file download.
        if (dataPlayUtils != null) {
            dataPlayUtils.pause();
        }
        if (downloadListner != null) {
            downLoadManager.pause();
        }
    }

    /**
     * Returns early after the first call, so the manager keeps the same listener instance it was
     * built with.
     */
    private void initEvent() {
        if (downloadListner != null) {
            return;
        }
        downloadListner = new DownloadListner() {

            @Override
            public void onProgress(String id, long downedSizeTomp) {
                KLog.d("QXCClassDownloadHelper_event onProgress " + downedSizeTomp);
                // Only records the value; outward progress is reported from onDownloadRate, using
                // the latest value recorded here.
                downedSize = downedSizeTomp;
            }

            @Override
            public void onPause(final String id) {
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onPause(getRealId(id), exParams);
                }
                // The pause requested by deleteDownLoad ends up here, so the directory is deleted
                // only after the download has stopped.
                if (onDeleteListener != null) {
                    realDeleteDownLoad();
                }
            }

            @Override
            public void onCancel(final String id) {
                // A cancel is reported outward as a pause.
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onPause(getRealId(id), exParams);
                }
            }

            @Override
            public void onError(final String id, final Exception e, final int errorCode) {
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onError(getRealId(id), exParams, errorCode, e);
                }
            }

            @Override
            public void onFinished(String id) {
                // Set to the total so that any later rate report shows the download as complete.
                downedSize = size;
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onFinished(getRealId(id), exParams, size);
                }
            }

            ;

            @Override
            public void onDownloadRate(final String id, final long downRate) {
                KLog.d("QXCClassDownloadHelper_event rate " + downRate);
                if (qxcDownLoadListener != null) {
                    // Clamps the reported count to the total; for example, with size 620 and
                    // downedSize 650 the caller gets 620.
                    long tempDownSize = downedSize > size ? size : downedSize;
                    qxcDownLoadListener.onProgress(getRealId(id), exParams,
                            size, tempDownSize, downRate);
                }
            }

            @Override
            public void onGetDownLoadKey(OnGetDownloadKey onGetDownloadKey) {
                // Answers the key request with an empty map.
                onGetDownloadKey.OnGetDownloadKeyResult(new HashMap<String, String>());
            }

            @Override
            public void onStart(String id) {
                if (qxcDownLoadListener != null) {
                    qxcDownLoadListener.onStart(getRealId(id), exParams);
                }
            }
        };
    }

    /**
     * 删除下载的文件
     * 同步返回结果
     *
     * @return 1 删除成功，-1 删除失败
     */
    public int deleteDownLoadSync() {
        // Cleared first so that the onPause caused by the pause below does not also start the
        // asynchronous delete.
        onDeleteListener = null;
        int result;
        try {
            if (downLoadManager != null && downLoadManager.isDowning()) {
                downLoadManager.pause();
                // Polls every 100 ms and blocks the calling thread until the manager stops
                // downloading.
                do {
                    Thread.sleep(100);
                } while (downLoadManager.isDowning());
                result = realDeleteDownLoadSync();
            } else {
                result = realDeleteDownLoadSync();
            }
        } catch (Exception e) {
            // On an Exception the result is -1 and the cached info is kept; cached info is removed
            // only for a result of 1.
            return -1;
        } catch (Throwable e) {
            QXCDeleteDownloadHepler.deleteCacheInfo(id);
            return 1;
        }
        if (result == 1) {
            QXCDeleteDownloadHepler.deleteCacheInfo(id);
        }
        return result;
    }

    private int realDeleteDownLoadSync() {
        // Same directory that start gives the manager as filePath.
        return FileUtils.deleteDir(FileUtils.addLastSeparator(path) + id, null);
    }

    /**
     * 删除内部下载的文件 , 包括创建的和下载的部分
     *
     * @param listener 删除结果的回调
     */
    public void deleteDownLoad(OnDeleteListener listener) {
        // Stored before pausing, so the resulting onPause finds it and runs the delete.
        onDeleteListener = listener;
        if (downLoadManager != null && downLoadManager.isDowning()) {
            downLoadManager.pause();
        } else {
            realDeleteDownLoad();
        }
    }

    private void realDeleteDownLoad() {
        // Runs on the shared executor. The cached info is removed and success is reported only
        // while a listener is pending; the listener is cleared after one report.
        ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteDir(FileUtils.addLastSeparator(path) +
                        id, new FileDeleteListener() {
                    @Override
                    public void onDeleteSuccess() {
                        if (onDeleteListener != null) {
                            QXCDeleteDownloadHepler.deleteCacheInfo(id);
                            onDeleteListener.success(getRealId(id), exParams);
                            onDeleteListener = null;
                        }
                    }

                    @Override
                    public void onDeleteFailed() {
                        if (onDeleteListener != null) {
                            onDeleteListener.error(getRealId(id), exParams, ErrorCode.DELTET_FILE_ERROR, "删除失败");
                            onDeleteListener = null;
                        }
                    }
                });
            }
        });
    }

    /**
     * 判断是否正在下载
     *
     * @return 是否正在下载
     */
    public boolean isDowning() {
        if (downLoadManager != null) {
            return downLoadManager.isDowning();
        }
        return false;
    }

    /**
     * 判断是否已经下载 , 这个下载已经下载可能是没有下载完成 , 只创建了文件
     *
     * @return 是否已经下载
     */
    public boolean isHasDownLoad() {
        // A non-empty media JSON for this id means a download record exists, even if only the
        // files were created.
        String downLoadInfo = QXCCacheUtils.getMediaJson(id);
        return !StringUtils.isEmpty(downLoadInfo);
    }

    /**
     * des:下载问答
     */
    private void downQuestionData() {
        // Needs both video and data support; the flags come from queryPlayMode.
        if (isSupportPlayData && isSupportPlayVideo) {
            if (questionDataDown == null) {
                questionDataDown = new QuestionDataDown();
            }
            questionDataDown.downQuestion(token, id, path);
        }
    }

    /**
     * Logs each URL, then all of them joined in one message.
     */
    private void printResiList(List<String> urlListNow) {
        StringBuilder stringBuilder=new StringBuilder();
        for (String url : urlListNow
                ) {
            KLog.d("downResUrl=" + url);
            stringBuilder.append(url);
            stringBuilder.append("\n\r");
        }
        KLog.d("downResUrl=" + stringBuilder.toString());
    }

    /**
     * 返回的是否需要返回一个audio的id
     *
     * @param id 内部使用的id
     * @return 去掉音频标记后的id
     */
    private String getRealId(String id) {
        // Example: "123_QXCAUDIO" becomes "123". replace removes every occurrence of the suffix.
        if (isAudio) {
            String newId = id.replace("_QXCAUDIO", "");
            return newId;
        } else {
            return id;
        }
    }

    /**
     * 获取是否是视频模式
     *
     * @return 是否是视频模式
     */
    private boolean isPlayModeVideo() {
        // playMode is 0 for audio, for older versions and after a failed mode query.
        return playMode == 0;
    }

    /**
     * 获取是否是数据模式
     *
     * @return 是否是数据模式
     */
    private boolean isPlayModeData() {
        return playMode == 1;
    }

    /**
     * 重置下载监听器
     */
    public void setQxcDownLoadListener(QXCDownLoadListener qxcDownLoadListener) {
        // Each callback reads the field when it fires, so the new listener receives all later
        // events of a download already running.
        this.qxcDownLoadListener = qxcDownLoadListener;
    }
}
