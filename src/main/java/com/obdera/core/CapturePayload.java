/*
 * Pairs a captured Bitmap with the path of its saved file; both are set once in the constructor
 * and never changed, and nothing checks them for null.
 */
package com.obdera.core;

import android.graphics.Bitmap;

/**
 * One screen capture: the picture and the file it was saved to for sharing.
 */
public class CapturePayload {

    private final Bitmap bitmap;
    private final String filePath;

    public CapturePayload(Bitmap bitmap, String filePath) {
        this.bitmap = bitmap;
        this.filePath = filePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }
}
