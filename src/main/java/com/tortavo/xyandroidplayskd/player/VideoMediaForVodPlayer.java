/*
 * Adds nothing to VideoPlayer: its three constructors pass straight through. This gives the media
 * window a type of its own with the same replay behaviour.
 */
package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the media window of a replay (videos or mp3 the teacher played in class).
 */
public class VideoMediaForVodPlayer extends VideoPlayer {

    public VideoMediaForVodPlayer(Context context) {
        super(context);
    }

    public VideoMediaForVodPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoMediaForVodPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
