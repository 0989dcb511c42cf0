/*
 * Shared text labels, small integer values and the hidden folder name used by the download
 * screens; as interface fields they are implicitly public static final.
 */
package com.obdera.ruidalawmaster.download.model.constants;

/**
 * 下载常量
 */

public interface DownloadConstants {
    /* 下载相关常量 - start */
    String TEXT_REMAINING = "约剩余";
    String TEXT_AVAILABLE = "可用";
    String TEXT_WAITING_DOWNLOAD = "等待下载";
    /* 下载相关常量 - end */

    String TEXT_CLICK_CONTINUE = "点击继续下载";
    String TEXT_DOWNLOAD_FAILED = "下载失败";
    String TEXT_START_ALL = "全部开始";
    String TEXT_PAUSE_ALL = "全部暂停";

    int VALUE_ZERO = 0;
    int VALUE_ONE = 1;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;
    int VALUE_FOUR = 4;

    /**
     * CourseDownloadDBUtil passes the same folder name as a literal when it builds download paths.
     */
    String DOWNLOAD_DIR_NAME = ".ruiDaKaoYan";
    String TEXT_NO_CACHED_VIDEO = "暂无缓存视频";
    String TEXT_CACHED ="已缓存";
}
