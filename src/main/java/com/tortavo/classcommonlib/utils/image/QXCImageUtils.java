/*
 * Writes a Bitmap to a file path as JPEG at quality 90 through a lazily created shared instance.
 * bitmap2Path creates missing parent folders, reports failure as false instead of throwing, and
 * closes the stream it opened on every path.
 */
package com.tortavo.classcommonlib.utils.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps to files.
 */
public class QXCImageUtils {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile QXCImageUtils instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each making an instance.
     */
    public static QXCImageUtils getIntance() {
        if (instance == null) {
            synchronized (QXCImageUtils.class) {
                if (instance == null) {
                    instance = new QXCImageUtils();
                }
            }
        }
        return instance;
    }

    public boolean bitmap2Path(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders can't be made, the FileOutputStream below throws
            // FileNotFoundException, which is an IOException, so the call returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
