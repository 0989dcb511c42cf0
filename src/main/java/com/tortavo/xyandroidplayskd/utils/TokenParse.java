/*
 * Reads one '|'-separated field of a token by index.
 */
package com.tortavo.xyandroidplayskd.utils;

public class TokenParse {

    public static final int KEY_KEY = 0;
    public static final int KEY_GROUPID = 1;
    public static final int KEY_TS = 2;
    public static final int KEY_USERID = 3;
    /**
     * KEY_LIVEID and KEY_CHANNEL both read field 5.
     */
    public static final int KEY_LIVEID = 5;
    public static final int KEY_CHANNEL = 5;


    public static String getValueByToken(String token, int type) {
        if (token == null || token.trim().equals("")) {
            return null;
        }
        String[] tokens = token.split("\\|");

        // "k|g|t|u" has 4 fields, so type 3 gives "u" and type 5 gives null; split drops trailing
        // empty fields.
        if (tokens.length <= type) {
            return null;
        }
        return tokens[type];
    }

}
