/*
 * Formats a byte count as B, KB, MB or GB by repeated integer division by 1024, adding a fraction
 * only in the MB and GB cases.
 */
package com.tortavo.classcommonlib.utils;

/**
 * 大小单位转换类
 */
public class SizeUtils {
    public static String getPrintSize(long size) {
        // 如果字节数少于1024，则直接以B为单位，否则先除于1024，后3位因太少无意义
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        // 如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        // 因为还没有到达要使用另一个单位的时候
        // 接下去以此类推
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        if (size < 1024) {
            // 把此数乘以100之后再取整和取余，拼出小数部分
            size = size * 100;
            // size is already whole megabytes, so size % 100 is 0 here: 5 MB prints "5.0MB".
            return String.valueOf((size / 100)) + "."
                    + String.valueOf((size % 100)) + "MB";
        } else {
            // Keeps hundredths of a gigabyte: 2560 MB becomes 256000 / 1024 = 250, printed
            // "2.50GB".
            size = size * 100 / 1024;
            return String.valueOf((size / 100)) + "."
                    + String.valueOf((size % 100)) + "GB";
        }
    }


}
