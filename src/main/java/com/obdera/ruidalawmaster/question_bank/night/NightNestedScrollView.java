/*
 * A NestedScrollView that paints its background for day or night, preferring a drawable from the
 * NightNestedScrollView styleable and otherwise a colour that defaults to resource values. When
 * inflated with attributes it applies the mode saved in QuestionPageExtra; later changes come
 * through the NightModeListener methods. It has no setters, so its colours can be changed only
 * through XML.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class NightNestedScrollView extends NestedScrollView implements NightModeListener {

    private int dayBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);
    private int nightBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_0A0A0A);

    private Drawable dayBackground;
    private Drawable nightBackground;

    /**
     * A view created from code reads no attributes and applies no mode until a callback runs.
     */
    public NightNestedScrollView(Context context) {
        super(context);
    }

    public NightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightNestedScrollView);
        // Missing colour attributes keep the resource defaults; missing drawables stay null and
        // let the colour apply.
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

    @Override
    public void onChangeDayMode() {
        // A drawable set for this mode takes the place of the colour entirely.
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
