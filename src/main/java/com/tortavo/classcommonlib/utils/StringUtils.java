/*
 * Small string helpers: zero-pads single digits (7 gives "07") and treats only null or "" as
 * empty, not whitespace.
 */
package com.tortavo.classcommonlib.utils;

/**
 * 字符串操作帮助类
 */
public class StringUtils {
    public static String formt2Char(int number){
        return number <= 9 ? "0"+number  : (""+number);
    }

    public static boolean isEmpty(String str) {
        return str == null ? true : "".equals(str);
    }
}
