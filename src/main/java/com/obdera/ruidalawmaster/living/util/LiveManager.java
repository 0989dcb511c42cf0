/*
 * A process-wide holder shared by the live and replay screens. It keeps the current player control
 * and the live screen's orientation settings, and provides a keep-screen-on switch. Callers set
 * and read the player directly.
 */
package com.obdera.ruidalawmaster.living.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.MediaController;

import com.obdera.ruidalawmaster.living.model.entity.RePlayRecordDataInfo;

/**
 * Holds the replay now playing, so that what is recorded about it (position, length) can be read
 * outside the player view; released when the replay screen closes.
 */
public class LiveManager {

    /**
     * Created eagerly with the class, so getInstance always returns the same object.
     */
    private static final LiveManager INSTANCE = new LiveManager();

    private MediaController.MediaPlayerControl player;
    private boolean orientationFollowsSensor;
    /**
     * Until setOrientation is called, the mode reads 10 and followsSensor reads false.
     */
    private int orientationMode = 10;

    private LiveManager() {
    }

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public MediaController.MediaPlayerControl getPlayer() {
        return player;
    }

    /** A live screen in front keeps the screen on; when it goes, the screen may sleep again. */
    public void setActive(Context context, boolean active) {
        // Only an Activity has a window to flag; any other Context is ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        if (active) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The live screen's orientation: whether it may turn, and its mode (10 portrait, 11 full screen). */
    public void setOrientation(boolean followsSensor, int mode) {
        this.orientationFollowsSensor = followsSensor;
        this.orientationMode = mode;
    }

    public boolean isOrientationFollowsSensor() {
        return orientationFollowsSensor;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    /** Forgets the replay and its record data. */
    public void release() {
        // The player and the record data are cleared together; the orientation settings stay as
        // last set.
        player = null;
        RePlayRecordDataInfo.getInstances().release();
    }
}
