/*
 * Brightness feedback, shown in the shared centred popup.
 */
package com.obdera.dlplayer.base.video.popup;

import android.content.Context;

/**
 * Shows the screen brightness while a drag changes it.
 */
public class BrightnessPopup extends PlayerPopup {

    public BrightnessPopup(Context context) {
        super(context);
    }

    /** {@code percent}: the new brightness in percent. */
    public void show(int percent, int newBrightness) {
        // Only the percent is shown, clamped to 0..100, so 130 shows 100%; a null anchor centres
        // the popup on the activity window.
        showText(null, "\u2600 " + Math.max(0, Math.min(100, percent)) + "%");
    }
}
