/*
 * Styles a text view as a centred 11 sp button with a drawable background and a state-based text
 * colour, applied by init in each constructor.
 */
package com.tortavo.classcommonlib.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;

public class CommonButton extends AppCompatTextView {
    public CommonButton(Context context) {
        super(context);
        init();
    }

    public CommonButton(Context context, AttributeSet attrs) {
        // init runs twice on this path, first inside the three-argument constructor and again
        // below; it only sets values, so the repeat gives the same result.
        this(context,attrs, R.style.ButtonNoShadowStyle);

        init();
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.bg_commonbtn_select);
        setTextColor(getResources().getColorStateList(R.color.color_commontextbutton_select));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }


}
