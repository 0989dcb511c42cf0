/*
 * Delivers a list of loaded VideoDownloadInfo records along with the courseDaoType they were
 * loaded for.
 */
package com.obdera.ruidalawmaster.download.listener;

import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;

import java.util.List;

// 定义回调接口
public interface DownloadListCallback {
    void onDownloadsLoaded(int courseDaoType, List<VideoDownloadInfo> iDownloads);
}
