/*
 * Builds stream names of the form prefix_token_hexUserId_millis and reads the millis back from
 * them. Also formats a number of seconds as a clock string and checks for room type 6.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.text.TextUtils;

import java.util.Date;

public class ToolUtils {

    /**
     * 生成教师流名称
     */
    public static String generateTeaStreamName(String token, String userId, String agentId) {
        String time = new Date().getTime() + "";
        // For example, token "t" and userId "ab" give "liveTeacher_t_6162_12345" when the clock
        // reads 12345 ms.
        return String.format("liveTeacher_%s_%s_%s", token, str2HexStr(userId), time);
    }

    /**
     * 生成录屏流名称
     */
    public static String generateScreenStreamName(String token, String userId, String agentId) {
        String time = new Date().getTime() + "";
        return String.format("liveRecord_%s_%s_%s", token, str2HexStr(userId), time);
    }

    /**
     * Encodes each byte of the default-charset encoding as two uppercase hex digits, high nibble
     * first: "A" (0x41) becomes "41". The 0x0f0 mask drops sign extension, so negative bytes still
     * map to digits 8–F.
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }



    public static long getTimeFromStreamName(String streamName) {
        if (TextUtils.isEmpty(streamName)) {
            return 0;
        }
        // Takes the text after the last underscore. The hex part and the time contain no
        // underscores, so the millis come back even when the token has underscores. A suffix that
        // is not a number throws NumberFormatException.
        return Long.parseLong(streamName.substring(streamName.lastIndexOf("_") + 1));
    }

    /***
     * 时间格式转换
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            timeStr = "00:00";
        } else {
            // For example, 125 gives minute 2 (under 60), so the result is "02:05". 3725 gives
            // minute 62, so hour is 1, minute 2 and second 3725 - 3600 - 120 = 5, so the result is
            // "01:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                // Hours are taken modulo 100: 360000 seconds is 100 hours, which gives 0, so the
                // result falls back to mm:ss as "00:00".
                if (hour % 100 > 0) {
                    timeStr = unitFormat(hour % 100) + ":" + unitFormat(minute) + ":"
                            + unitFormat(second);
                } else {
                    timeStr = unitFormat(minute) + ":" + unitFormat(second);
                }
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0–9 get a leading zero. Negative values and values of 10 or more are printed as
        // they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 判断是否是互动模式
     */
    public static boolean isInteractionRoom(int type) {
        return type == 6;
    }

}
