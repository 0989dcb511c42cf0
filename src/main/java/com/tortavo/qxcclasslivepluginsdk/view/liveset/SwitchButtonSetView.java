/*
 * Wraps a switch and a title in one row and keeps its own open flag beside the switch's checked
 * state. A toggle on the switch updates open and notifies the listener only when the new state
 * differs from open. setSwitchButton writes open before it moves the switch, so any change
 * callback it causes finds the values equal and stays silent. initData attaches the callback and
 * then pushes the current open value to the switch.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tortavo.classcommonlib.ui.button.QXCSwitchButton;
import com.tortavo.classcommonlib.view.base.BaseLinearLayout;
import com.tortavo.qxcclasslivepluginsdk.R;

/**
 * One on/off row of the live settings (chat animations, whiteboard pen...). The title comes
 * from the android:text attribute in the layout.
 */
public class SwitchButtonSetView extends BaseLinearLayout {

    private QXCSwitchButton switchButton;
    private TextView titleTv;
    /**
     * Source of truth for the row's state; false until set or toggled.
     */
    private boolean open;
    private OnSwitchButtonSetListener onSwitchButtonSetListener;
    /**
     * Read from android:text in the constructors; null when the attribute is absent.
     */
    private CharSequence title;

    public SwitchButtonSetView(Context context) {
        super(context);
    }

    public SwitchButtonSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTitle(context, attrs);
    }

    public SwitchButtonSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTitle(context, attrs);
    }

    /**
     * The title is shown here only if titleTv is already bound when the constructor body runs;
     * otherwise it stays stored in title.
     */
    private void readTitle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title = a.getText(0);
        // Recycling hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();
        if (titleTv != null && title != null) {
            titleTv.setText(title);
        }
    }

    public void setOnSwitchButtonSetListener(OnSwitchButtonSetListener listener) {
        this.onSwitchButtonSetListener = listener;
    }

    @Override
    protected void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        switchButton = (QXCSwitchButton) bindViewId(R.id.set_switchButton);
        titleTv = (TextView) bindViewId(R.id.set_title_tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_switch_set;
    }

    @Override
    protected void initData() {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stops the listener from firing when the switch only catches up with open, as
                // after setSwitchButton or the setChecked call below.
                if (open == isChecked) {
                    return;
                }
                open = isChecked;
                if (onSwitchButtonSetListener != null) {
                    onSwitchButtonSetListener.onClick(open);
                }
            }
        });
        // Applies any value that setSwitchButton stored before the switch existed.
        switchButton.setChecked(open);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Sets the switch without telling the listener.
     */
    public void setSwitchButton(boolean open) {
        this.open = open;
        // Before initView the switch is null; open is still kept and applied later by initData.
        if (switchButton != null) {
            switchButton.setChecked(open);
        }
    }
}
