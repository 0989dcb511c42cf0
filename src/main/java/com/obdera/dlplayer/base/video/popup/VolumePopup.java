/*
 * Volume feedback, shown in the shared centred popup.
 */
package com.obdera.dlplayer.base.video.popup;

import android.content.Context;

/**
 * Shows the volume while a drag changes it.
 */
public class VolumePopup extends PlayerPopup {

    public VolumePopup(Context context) {
        super(context);
    }

    /** {@code percent}: the new volume in percent of the maximum. */
    public void show(int percent, int newVolume) {
        // Only the percent is shown, clamped to 0..100, so -5 shows 0%; the popup centres on the
        // activity window.
        showText(null, "\uD83D\uDD0A " + Math.max(0, Math.min(100, percent)) + "%");
    }
}
