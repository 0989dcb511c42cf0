/*
 * An AppCompatImageView that swaps between a day and a night drawable read from the NightImageView
 * styleable. It applies the mode stored in QuestionPageExtra once at inflation and again whenever
 * a NightModeListener callback fires.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class NightImageView extends AppCompatImageView implements NightModeListener {

    private Drawable dayDrawable;
    private Drawable nightDrawable;

    /**
     * No attributes are read here, so both drawables stay null until they are set.
     */
    public NightImageView(Context context) {
        super(context);
    }

    public NightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightImageView);
        // Either drawable is null when its attribute is absent; the mode methods then leave the
        // current image untouched.
        dayDrawable = typedArray.getDrawable(0);
        nightDrawable = typedArray.getDrawable(1);
        typedArray.recycle();
        if (QuestionPageExtra.getNightMode())
            onChangeNightMode();
        else
            onChangeDayMode();
    }

    /**
     * Only stores the drawable; the image changes at the next onChangeDayMode call.
     */
    public void setDayDrawable(Drawable dayDrawable) {
        this.dayDrawable = dayDrawable;
    }

    /**
     * As with setDayDrawable, the new drawable is shown only after the next onChangeNightMode.
     */
    public void setNightDrawable(Drawable nightDrawable) {
        this.nightDrawable = nightDrawable;
    }

    @Override
    public void onChangeDayMode() {
        if (dayDrawable != null)
            setImageDrawable(dayDrawable);
    }

    @Override
    public void onChangeNightMode() {
        if (nightDrawable != null)
            setImageDrawable(nightDrawable);
    }
}
