/*
 * Holds one process-wide static flag that any code can read or set.
 */
package com.tortavo.classcommonlib.utils;

public class CacheData {
    public static boolean isLogout = false;//直播是否退出登录
}
