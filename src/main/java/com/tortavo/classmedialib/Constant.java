/*
 * Holds one process-wide static setting, the file cache directory path, which is null until
 * something assigns it.
 */
package com.tortavo.classmedialib;

public class Constant {

    /**
     * 文件缓存文件路径
     */
    public static String fileCachePath;
}
