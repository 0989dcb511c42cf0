/*
 * A draggable layout whose content is inflated from view_vodaudillive into itself; the shorter
 * constructors chain to the three-argument one, so every creation path inflates the layout exactly
 * once.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.xyandroidplayskd.R;

public class AudioLiveView extends DragRelativeLayout {

    public AudioLiveView(Context context) {
        this(context, null);
    }

    public AudioLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_vodaudillive, this);
    }


}
