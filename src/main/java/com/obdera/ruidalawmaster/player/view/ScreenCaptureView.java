package com.obdera.ruidalawmaster.player.view;

import android.graphics.Bitmap;

import com.obdera.core.CapturePayload;

/**
 * The screen-capture screen as its presenter sees it.
 */
public interface ScreenCaptureView {

    void showCapturedBitmap(Bitmap bitmap);

    /** The capture was saved; the payload holds the picture and its file. */
    void handlePayload(CapturePayload capturePayload);

    void hideCaptureView();

    /** The capture session is over. */
    void onComplete();
}
