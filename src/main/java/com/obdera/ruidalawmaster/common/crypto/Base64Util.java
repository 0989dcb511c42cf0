/*
 * Encodes bytes as padded Base64 text on a single line and decodes it back. Null input gives an
 * empty string or an empty array instead of reaching the Android codec.
 */
package com.obdera.ruidalawmaster.common.crypto;

import android.util.Base64;

/**
 * Standard Base64 (with padding, no line breaks).
 */
public class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
