/*
 * A ConstraintLayout whose background switches between two colour resources when a caller invokes
 * the day or night listener method. Unlike the other Night views, it reads no XML attributes and
 * never checks the stored night mode, so its background stays as inflated until one of the
 * callbacks runs.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;

public class NightConstraintLayout extends ConstraintLayout implements NightModeListener {

    private int dayColorRes = R.color.white;
    private int nightColorRes = R.color.color_282828;

    public NightConstraintLayout(Context context) {
        super(context);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores a resource id, not a colour value; it takes effect only at the next onChangeDayMode.
     */
    public void setDatModeColor(int dayColorRes) {
        this.dayColorRes = dayColorRes;
    }

    public void setNightModeColor(int nightColorRes) {
        this.nightColorRes = nightColorRes;
    }

    @Override
    public void onChangeDayMode() {
        setBackgroundColor(ContextCompat.getColor(getContext(), dayColorRes));
    }

    @Override
    public void onChangeNightMode() {
        setBackgroundColor(ContextCompat.getColor(getContext(), nightColorRes));
    }
}
