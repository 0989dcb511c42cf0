/*
 * Seek feedback in the shared popup, with one form for the video player and one for the audio
 * player.
 */
package com.obdera.dlplayer.base.video.popup;

import android.content.Context;
import android.view.View;

import com.obdera.dlplayer.util.TimeUtils;

/**
 * Shows where a sideways drag will seek to: "new position / length".
 */
public class SeekPopup extends PlayerPopup {

    public SeekPopup(Context context) {
        super(context);
    }

    /** Video player: positions and length in milliseconds. */
    public void show(View anchor, int duration, int playState, int lastPos, int newPos) {
        String arrow = newPos >= lastPos ? ">> " : "<< ";
        // Milliseconds become seconds for formatting: newPos 75000 against duration 3600000 shows
        // ">> 01:15 / 01:00:00".
        showText(anchor, arrow + TimeUtils.formatTime(newPos / 1000) + " / " + TimeUtils.formatTime(duration / 1000));
    }

    /** Audio player: centred on the cover, positions in milliseconds. */
    public void show(View anchor, View root, int gesture, int start, int expect) {
        String arrow = expect >= start ? ">> " : "<< ";
        // The root view is preferred as the anchor, and only the target time is shown.
        showText(root != null ? root : anchor, arrow + TimeUtils.formatTime(expect / 1000));
    }
}
