/*
 * Reversible text encoding. encrypt adds SHIFT to each UTF-8 byte and Base64-encodes the result,
 * and decryptByEncryKey Base64-decodes and subtracts it. Byte arithmetic wraps, so 'A' (65)
 * becomes -124 and comes back as 65.
 */
package com.tortavo.classcommonlib.utils;

import com.tortavo.classcommonlib.encry.EncryUtils;

import java.nio.charset.StandardCharsets;

/**
 * Encryption of SDK server replies and of the per-lesson media key.
 * A reply is Base64 text whose bytes were shifted by 67, the same scheme as
 * {@link EncryUtils#decodeBytesByString(String)} (done here without loading the native library).
 */
public class EncryptUtils {

    private static final int SHIFT = 67;

    public static String decryptByEncryKey(String data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = Base64Utils.Base64decodeToByte(data.trim());
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] -= SHIFT;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String encrypt(String data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] += SHIFT;
        }
        return Base64Utils.Base64encode(bytes);
    }

    /**
     * The media key of one lesson, worked out from its id (1..127).
     */
    public static int getEncrpyKeyById(String id) {
        if (id == null) {
            return EncryUtils.NOT_ENCRYKEY;
        }
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            // Same formula as String.hashCode, wrapping on overflow; the low 7 bits are kept and 0
            // is moved to 1, so id "1" (char 49) gives 49.
            h = h * 31 + id.charAt(i);
        }
        return (h & 0x7f) == 0 ? 1 : (h & 0x7f);
    }
}
