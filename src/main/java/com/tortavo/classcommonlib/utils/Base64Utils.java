/*
 * Converts between strings or byte arrays and Base64 text with Android's Base64 DEFAULT flag,
 * which wraps encoded output with line breaks. String bytes are read and written in the platform
 * default charset.
 */
package com.tortavo.classcommonlib.utils;

import android.util.Base64;

public class Base64Utils {
    public static String Base64encode(String msg) {
        return new String(Base64.encode(msg.getBytes(), Base64.DEFAULT));
    }

    public static String Base64encode(byte[] msg) {
        return new String(Base64.encode(msg, Base64.DEFAULT));
    }

    public static String Base64decode(String base64) {
        return new String(Base64.decode(base64.getBytes(), Base64.DEFAULT));
    }

    public static byte[] Base64decodeToByte(String base64) {
        return Base64.decode(base64.getBytes(), Base64.DEFAULT);
    }

    public static byte[] Base64decodeToByte(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
