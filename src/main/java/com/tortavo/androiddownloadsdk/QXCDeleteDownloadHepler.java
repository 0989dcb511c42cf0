/*
 * Deletes a downloaded replay without a helper instance, using the token, path, id and audio flag
 * held in a QXCDeleterDownLoaderBuilder. Both delete methods resolve the directory name as
 * QXCClassDownloadHelper does: an empty id falls back to the live id from the token, and audio
 * adds "_QXCAUDIO". So they reach the same path + id directory and the same cache entry. The
 * synchronous method returns the deleteDir code and clears the cache on 1. The asynchronous method
 * runs on the shared executor and reports to the builder's listener.
 */
package com.tortavo.androiddownloadsdk;

import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.androiddownloadsdk.utils.FileDeleteListener;
import com.tortavo.androiddownloadsdk.utils.FileUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.utils.StringUtils;
import com.tortavo.classcommonlib.utils.TokenParse;

/**
 * des:删除下课堂下载
 */
public class QXCDeleteDownloadHepler {
    /**
     * 同步删除文件 , 如果需要暂停下载 , 需要先暂停
     *
     * @param deleterDownLoaderBuilder builder
     * @return 删除目录的结果, 1 为删除成功
     */
    public static int deleteDownLoadSync(QXCDeleterDownLoaderBuilder deleterDownLoaderBuilder) {
        // Does not stop a running download; the caller must pause it first.
        String id = deleterDownLoaderBuilder.getId();
        String token = deleterDownLoaderBuilder.getToken();
        String path = deleterDownLoaderBuilder.getPath();
        boolean audio = deleterDownLoaderBuilder.isAudio();
        if (StringUtils.isEmpty(id)) {
            String liveId = TokenParse.getLiveId(token);
            id = liveId;
        }
        if (audio) {
            // For example, live id 123 with audio gives the directory and cache key
            // "123_QXCAUDIO".
            id = id + "_QXCAUDIO";
        }
        int resultCode = FileUtils.deleteDir(FileUtils.addLastSeparator(path) + id, null);
        if (resultCode == 1) {
            deleteCacheInfo(id);
        }
        return resultCode;
    }

    /**
     * 删除该回放文件
     *
     * @param deleterDownLoaderBuilder builder
     */
    public static void deleteDownLoad(QXCDeleterDownLoaderBuilder deleterDownLoaderBuilder) {
        String id = deleterDownLoaderBuilder.getId();
        String token = deleterDownLoaderBuilder.getToken();
        final String path = deleterDownLoaderBuilder.getPath();
        Object exParams = deleterDownLoaderBuilder.getExParams();
        final OnDeleteListener onDeleteListener = deleterDownLoaderBuilder.getOnDeleteListener();
        boolean audio = deleterDownLoaderBuilder.isAudio();
        if (StringUtils.isEmpty(id)) {
            String liveId = TokenParse.getLiveId(token);
            id = liveId;
        }
        if (audio) {
            id = id + "_QXCAUDIO";
        }
        // Final copies are needed because the anonymous classes below capture them.
        final String downId = id;
        final Object finalExParams=exParams;
        ExecutorServiceHelper.instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteDir(FileUtils.addLastSeparator(path) + downId, new FileDeleteListener() {
                    @Override
                    public void onDeleteSuccess() {
                        // Cache info is cleared even when no listener was given. Callbacks receive
                        // the suffixed id and not the stripped one.
                        QXCDeleteDownloadHepler.deleteCacheInfo(downId);
                        if (onDeleteListener != null) {
                            onDeleteListener.success(downId, finalExParams);
                        }
                    }

                    @Override
                    public void onDeleteFailed() {
                        if (onDeleteListener != null) {
                            onDeleteListener.error(downId, finalExParams, ErrorCode.DELTET_FILE_ERROR, "删除失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the play-download data cached under roomId; every caller in this document passes the
     * suffixed download id.
     */
    public static void deleteCacheInfo(String roomId) {
        QXCCacheUtils.delPlayDownData(roomId);
    }
}
