/*
 * Gives a Switch custom thumb and track selectors at construction, and setTraceResource1 swaps in
 * a second pair; the one-argument constructor delegates so initView runs once.
 */
package com.tortavo.classcommonlib.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.tortavo.classcommonlib.R;

/**
 * QXC使用修改过的switch按钮
 */
public class QXCSwitchButton extends Switch {

    public QXCSwitchButton(Context context) {
        this(context,null);
    }

    public QXCSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.setThumbResource(R.drawable.qxc_switch_thumb_selector);
        this.setTrackResource(R.drawable.qxc_switch_track_selector);
    }

    public void setTraceResource1(){
        // Can be called any time after construction; the new drawables replace those set by
        // initView.
        this.setThumbResource(R.drawable.qxc_switch_thumb_selector1);
        this.setTrackResource(R.drawable.qxc_switch_track_selector1);
    }
}
