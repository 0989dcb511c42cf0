/*
 * A Switch that applies the library's thumb and track drawables whichever constructor is used.
 */
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.tortavo.classcommonlib.R;

/**
 * chick切换View
 */
public class XYSwitchView extends Switch {

    public XYSwitchView(Context context) {
        // Delegates so this path also applies the drawables.
        this(context, null);
    }

    public XYSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The thumb selector supplies the per-state images; the track is always the gray drawable.
        setThumbResource(R.drawable.switch_thumb_selector);
        setTrackResource(R.drawable.switch_track_gray);
    }
}
