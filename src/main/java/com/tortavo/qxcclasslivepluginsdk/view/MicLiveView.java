/*
 * Inflates one fixed layout straight into this view as its children. The one- and two-argument
 * constructors chain into the three-argument one, so every instance inflates the layout exactly
 * once, whichever constructor the layout inflater or caller uses.
 */
package com.tortavo.qxcclasslivepluginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tortavo.classcommonlib.ui.drag.DragRelativeLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * Draggable badge shown while the student is on the microphone (connected to the teacher).
 */
public class MicLiveView extends DragRelativeLayout {

    public MicLiveView(Context context) {
        this(context, null);
    }

    public MicLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views directly under this layout, so no
        // extra wrapper is returned or needed.
        LayoutInflater.from(context).inflate(R.layout.view_miclive, this);
    }
}
