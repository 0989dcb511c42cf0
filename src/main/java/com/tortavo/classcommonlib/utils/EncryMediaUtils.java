/*
 * Scrambles and restores a file in place by XOR-ing up to its first 1024 bytes with KEY; because
 * XOR undoes itself, one flip routine serves both ways. A marker file named path plus MARK decides
 * the direction. encrypt runs only when the marker is absent and creates it, and decrypt runs only
 * when it is present and deletes it.
 */
package com.tortavo.classcommonlib.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Hides a cached media file while it is not being played: the head of the file is scrambled,
 * and a marker file next to it records that state, so each call is safe to repeat.
 */
public class EncryMediaUtils {

    private static final int HEAD = 1024;
    private static final byte KEY = 0x5A;
    private static final String MARK = ".qxclock";

    /**
     * Static synchronized, so encrypt and decrypt never interleave within this process.
     */
    public static synchronized void encrypt(String path) {
        File file = toFile(path);
        if (file == null || isEncrypted(file)) {
            return;
        }
        // The marker is created only after a successful flip, so a failed flip leaves no marker
        // and the next encrypt tries again.
        if (flip(file)) {
            try {
                new File(file.getPath() + MARK).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized void decrypt(String path) {
        File file = toFile(path);
        if (file == null || !isEncrypted(file)) {
            return;
        }
        if (flip(file)) {
            new File(file.getPath() + MARK).delete();
        }
    }

    public static boolean isEncrypted(File file) {
        return new File(file.getPath() + MARK).exists();
    }

    private static File toFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (path.contains("://")) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    private static boolean flip(File file) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Files shorter than HEAD are flipped whole; an empty file flips nothing but still
            // counts as success.
            int len = (int) Math.min(HEAD, raf.length());
            byte[] buf = new byte[len];
            raf.readFully(buf);
            for (int i = 0; i < len; i++) {
                buf[i] ^= KEY;
            }
            raf.seek(0);
            raf.write(buf);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
