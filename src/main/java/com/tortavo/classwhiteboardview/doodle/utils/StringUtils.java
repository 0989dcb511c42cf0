package com.tortavo.classwhiteboardview.doodle.utils;

/**
 * String helpers of the doodle module.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Page number to page id: 1 gives "0001".
     */
    public static String getPageId(int page) {
        String value = String.valueOf(page);
        while (value.length() < 4) {
            value = "0" + value;
        }
        return value;
    }
}
