/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 digest bytes as two hex
 * characters.
 */
package com.obdera.dlconfig.crypto.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The sign hash of the old framework: the MD5 digest of a text as 32 lower-case hex characters.
 */
public class EncryptUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncryptUtils() {
    }

    public static String encrypt(String source) {
        // null is hashed like the empty string.
        if (source == null) {
            source = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(source.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0x0f undoes sign extension: the byte 0xA7 is -89, shifting gives
                // -6, masked 10, so the pair is "a7".
                out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
