/*
 * Encrypts and decrypts whole byte arrays with DES in ECB mode and PKCS5 padding. Both ciphers are
 * built once, in the constructor, from one text key and then reused by every call. The key's UTF-8
 * bytes are cut or zero-filled to exactly eight bytes, so two keys that share their first eight
 * bytes give the same cipher.
 */
package com.obdera.ruidalawmaster.common.crypto;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES cipher for the stored login password. The key is padded / cut to the 8 bytes DES uses.
 */
public class PasswordCipher {

    /** key used when none is given */
    private static final String DEFAULT_KEY = "CIPHER_KEY_PLACEHOLDER";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private final Cipher encryptCipher;
    private final Cipher decryptCipher;

    public PasswordCipher() throws GeneralSecurityException {
        this(DEFAULT_KEY);
    }

    public PasswordCipher(String key) throws GeneralSecurityException {
        // A null key falls back to DEFAULT_KEY, so the no-argument constructor and passing null
        // behave the same.
        byte[] raw = (key == null ? DEFAULT_KEY : key).getBytes(Charset.forName("UTF-8"));
        byte[] keyBytes = new byte[8];
        // A short key leaves the rest of the array zero. For example, "abc" becomes a, b, c
        // followed by five zero bytes, and a longer key keeps only its first eight bytes.
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, keyBytes.length));
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        encryptCipher = Cipher.getInstance(TRANSFORMATION);
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        decryptCipher = Cipher.getInstance(TRANSFORMATION);
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }

    /**
     * Each call is a complete doFinal, so encrypt accepts any length and pads it to whole 8-byte
     * blocks. Decrypt needs that padded output, or it throws.
     */
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return encryptCipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return decryptCipher.doFinal(data);
    }
}
