package com.tortavo.qxcclasslivepluginsdk.utils;

/**
 * 流地址相关方法
 */

public class StreamUtils {

    /**
     * 拼接只音频配置
     * @param path 前缀
     * @param isJustAudio 是否只是音频
     */
    public static String formater(String path, boolean isJustAudio) {
        if (isJustAudio) {
            // The query is appended as-is, so a path that already holds a "?" ends up with two.
            path = path + "?only-audio=1";
        }
        return path;
    }
}
