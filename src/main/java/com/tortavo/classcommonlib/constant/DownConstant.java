/*
 * Gathers the fixed file names, suffixes and cache key strings used for downloaded course data.
 */
package com.tortavo.classcommonlib.constant;

/**
 * 下载对应的规定
 */
public class DownConstant {
    /**
     * The four data file names share the .qxc extension.
     */
    public static final String wbFileName = "wb.qxc";
    public static final String chatFileName = "chat.qxc";
    public static final String roomFileName = "room.qxc";
    public static final String questionFileName = "question.qxc";
    public static final String PLAYDAYA_MEDIA_SUFFIX = "qxc1";
    public static final String AUDIO_SUFFIX = "_QXCAUDIO";
    public static final String CACHE_DOWNLOAD_LIST = "CACHE_DOWNLOAD_LIST";
    public static final String CACHE_CONFIG = "CACHE_CONFIG";
    public static final String CACHE_WB_BK1_URL = "CACHE_WB_BK1_URL";

    /**
     * Most keys below end in an underscore, and the two media entries start with a dash, so they
     * are shaped to be joined with other text rather than used alone.
     */
    public static final String URL_BASE64_ = "URL_BASE64_";               //缓存课件包序列化图片
    public static final String CACHE_KEY_DOTMARK_ALL = "CACHE_KEY_DOTMARK_ALL_"; //点评数据全部老师的
    public static final String CACHE_KEY_DOTMARK_SELF = "CACHE_KEY_DOTMARK_SELF_"; //点评数据自己点重的
    public static final String CACHE_KEY_PLAYMODE = "CACHE_KEY_PLAYMODE_";
    public static final String CACHE_KEY_DOWN_PLAYDATA = "CACHE_KEY_DOWN_PLAYDATA_";
    public static final String CACHE_KEY_MEDIAMAP = "-mediamap";//解压目录位置
    public static final String CACHE_KEY_MEDIAJSON = "-mediajson";//difObject.json，文件目录类
    public static final String CACHE_KEY_PLAYDATA_MEDIANAME = "CACHE_KEY_PLAYDATA_MEDIANAME_";
    public static final String CACHE_KEY_PLAYDATA_LINE = "CACHE_KEY_PLAYDATA_LINE_";
    public static final String CACHE_KEY_DOWN_VERSION = "CACHE_KEY_DOWN_VERSION_";//版本
    public static final String CACHE_PLAYIDS = "CACHE_PLAYIDS";//同屏，播放IdS
}
