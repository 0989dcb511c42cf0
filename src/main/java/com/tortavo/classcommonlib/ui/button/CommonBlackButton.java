/*
 * Makes a small button whose background follows its selected state: each constructor runs init,
 * which sets a state-based text colour and 10 sp text, and setSelected redraws the background
 * through updateView.
 */
package com.tortavo.classcommonlib.ui.button;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.tortavo.classcommonlib.R;

public class CommonBlackButton extends AppCompatButton {
    public CommonBlackButton(Context context) {
        super(context);
        init();
    }

    public CommonBlackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CommonBlackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Clearing the state list animator removes the default press elevation animation that
            // Material buttons get from Lollipop on.
            this.setStateListAnimator(null);
        }
        setTextColor(getResources().getColorStateList(R.color.color_commonblacktextbutton_select));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Picks the starting background; later changes come through setSelected.
        updateView();

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateView();
    }

    private void updateView() {
        if (isSelected()) {
            setBackgroundResource(R.drawable.commonblackbutton_select);
        } else {
            setBackgroundResource(R.drawable.commonblackbutton_unselect);
        }
    }
}
