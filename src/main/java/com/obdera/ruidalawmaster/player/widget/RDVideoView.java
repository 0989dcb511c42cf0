/*
 * Video view that, on leaving full screen, first removes the player container from its current
 * parent and then lets the base class restore the normal layout.
 */
package com.obdera.ruidalawmaster.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import xyz.doikki.videoplayer.player.VideoView;

public class RDVideoView extends VideoView {

    public RDVideoView(Context context) {
        super(context);
    }

    public RDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RDVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void stopFullScreen() {
        // Not in full screen: there is nothing to undo, so the container is left where it is.
        if (!mIsFullScreen) {
            return;
        }

        removeViewFormParent(mPlayerContainer);
        super.stopFullScreen();
    }

    /**
     * Accepts a null view, or a view with no parent, and then does nothing.
     */
    public void removeViewFormParent(View v) {
        if (null == v) {
            return;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        if (null != parent) {
            parent.removeView(v);
        }
    }
}
