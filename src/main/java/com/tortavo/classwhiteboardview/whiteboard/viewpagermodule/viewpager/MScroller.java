package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller of the document pager; page turns can be made instant with {@link #setNoDuration}.
 */
public class MScroller extends Scroller {

    private boolean noDuration;

    public MScroller(Context context) {
        super(context);
    }

    public MScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setNoDuration(boolean noDuration) {
        this.noDuration = noDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, noDuration ? 0 : 250);
    }
}
