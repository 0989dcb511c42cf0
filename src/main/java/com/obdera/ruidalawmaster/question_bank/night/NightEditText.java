/*
 * An AppCompatEditText that keeps day and night text and hint colours, reads overrides from the
 * NightEditText styleable when inflated with attributes, and applies the mode saved in
 * QuestionPageExtra straight away; later switches arrive through the NightModeListener callbacks.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class NightEditText extends AppCompatEditText implements NightModeListener {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available; they give defaults that readAttributes may replace.
     */
    private int dayTextColor = ContextCompat.getColor(getContext(), R.color.color_282828),
            nightTextColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);
    private int dayHintColor = ContextCompat.getColor(getContext(), R.color.color_a0a0a0),
            nightHintColor = ContextCompat.getColor(getContext(), R.color.color_787878);

    /**
     * When the view is built from code, no colours are applied until a mode callback runs.
     */
    public NightEditText(Context context) {
        super(context);
    }

    public NightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightEditText);
        // Indices 0 and 2 carry the text colours and fall back to the defaults above. Indices 1
        // and 3 carry hint colours and fall back to -1 instead, which the mode methods read as no
        // hint colour; an attribute set to opaque white also reads as -1.
        dayTextColor = typedArray.getColor(0, dayTextColor);
        nightTextColor = typedArray.getColor(2, nightTextColor);
        dayHintColor = typedArray.getColor(1, -1);
        nightHintColor = typedArray.getColor(3, -1);
        typedArray.recycle();
        if (QuestionPageExtra.getNightMode())
            onChangeNightMode();
        else
            onChangeDayMode();
    }

    @Override
    public void onChangeDayMode() {
        if (dayHintColor != -1)
            setHintTextColor(dayHintColor);
        setTextColor(dayTextColor);
    }

    @Override
    public void onChangeNightMode() {
        if (nightHintColor != -1)
            setHintTextColor(nightHintColor);
        setTextColor(nightTextColor);
    }
}
