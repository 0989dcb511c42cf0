/*
 * Abstract FrameLayout base for video player views that adds only the two standard view
 * constructors and no behaviour of its own.
 */
package com.tortavo.xyandroidplayskd.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/****************
 * 视频播放器
 *
 */
public abstract class AbstractVideoPlayer extends FrameLayout {



    public AbstractVideoPlayer(Context context) {
        super(context);
    }

    public AbstractVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
