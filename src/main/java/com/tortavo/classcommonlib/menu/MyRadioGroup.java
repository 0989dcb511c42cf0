/*
 * After inflation, walks the whole child tree and puts one shared listener on every RadioButton it
 * finds. When a button turns on, that listener turns off every other button in the tree and then
 * reports the checked id. The report goes to the listener passed to setOnCheckedChangeListener,
 * which this class keeps for itself instead of handing it to RadioGroup.
 */
package com.tortavo.classcommonlib.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup whose radio buttons may sit inside nested layouts: checking one button unchecks
 * every other button anywhere below the group.
 */
public class MyRadioGroup extends RadioGroup {

    private OnCheckedChangeListener listener;
    /**
     * Set while other buttons are being turned off, so any change event raised by that pass is
     * ignored.
     */
    private boolean protectFromCheckedChange;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events for buttons turning off are dropped, so only the button that turned on causes
            // unchecking and a report.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            uncheckOthers(MyRadioGroup.this, buttonView);
            protectFromCheckedChange = false;
            if (listener != null) {
                listener.onCheckedChanged(MyRadioGroup.this, buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so only buttons present at that point get the listener.
        // Buttons added later are not linked to the group.
        hookButtons(this);
    }

    private void hookButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                // Recursing into nested layouts finds buttons at any depth.
                hookButtons((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, View checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // Compares by identity, so the checked button is skipped and every other button is
                // turned off.
                if (child != checked) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
