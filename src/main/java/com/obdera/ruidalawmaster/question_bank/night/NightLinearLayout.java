/*
 * A LinearLayout whose background follows day or night mode: a drawable from the NightLinearLayout
 * styleable wins over a plain colour, and the colour defaults come from resources unless the
 * styleable overrides them. The attribute-based constructors apply the mode stored in
 * QuestionPageExtra at once; after that the NightModeListener callbacks switch it.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class NightLinearLayout extends LinearLayout implements NightModeListener {

    /**
     * Initialized after the superclass constructor returns, so getContext() is usable and these
     * defaults exist before readAttributes runs.
     */
    private int dayBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);
    private int nightBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_0A0A0A);
    private Drawable dayBackground;
    private Drawable nightBackground;

    public NightLinearLayout(Context context) {
        super(context);
    }

    public NightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightLinearLayout);
        // Colour indices 0 and 2 keep the resource defaults when absent; drawable indices 1 and 3
        // give null, which makes the mode methods fall back to the colour.
        dayBackgroundColor = typedArray.getColor(0, dayBackgroundColor);
        nightBackgroundColor = typedArray.getColor(2, nightBackgroundColor);
        dayBackground = typedArray.getDrawable(1);
        nightBackground = typedArray.getDrawable(3);
        typedArray.recycle();
        if (QuestionPageExtra.getNightMode())
            onChangeNightMode();
        else
            onChangeDayMode();
    }

    /**
     * The new colour is used only while no day drawable is set, and only from the next
     * onChangeDayMode call.
     */
    public void setDatModeColor(int dayBackgroundColor) {
        this.dayBackgroundColor = dayBackgroundColor;
    }

    public void setNightModeColor(int nightBackgroundColor) {
        this.nightBackgroundColor = nightBackgroundColor;
    }

    @Override
    public void onChangeDayMode() {
        if (dayBackground != null)
            setBackground(dayBackground);
        else
            setBackgroundColor(dayBackgroundColor);
    }

    @Override
    public void onChangeNightMode() {
        if (nightBackground != null)
            setBackground(nightBackground);
        else
            setBackgroundColor(nightBackgroundColor);
    }
}
