/*
 * An AppCompatTextView that swaps its text colour, hint colour, compound drawable and background
 * between day and night sets read from the NightTextView styleable. The attribute-based
 * constructors read fourteen indices and apply the mode stored in QuestionPageExtra; after that
 * the NightModeListener methods switch sets. A ColorStateList for a mode takes precedence over the
 * single colour and hint colour, and a missing drawable or background leaves the current one in
 * place rather than clearing it.
 */
package com.obdera.ruidalawmaster.question_bank.night;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.question_bank.model.entity.QuestionPageExtra;

public class NightTextView extends AppCompatTextView implements NightModeListener {

    /**
     * Field defaults are resolved after the superclass constructor returns, so getContext() works.
     * Only the text colours keep these defaults when their attributes are absent, since the hint
     * colours are read with -1 as the fallback.
     */
    private int dayTextColor = ContextCompat.getColor(getContext(), R.color.color_282828),
            nightTextColor = ContextCompat.getColor(getContext(), R.color.color_ffffff);
    private int dayHintColor = ContextCompat.getColor(getContext(), R.color.color_a0a0a0),
            nightHintColor = ContextCompat.getColor(getContext(), R.color.color_787878);
    private ColorStateList dayTextColors;
    private ColorStateList nightTextColors;
    private Drawable dayDrawable;
    private Drawable nightDrawable;
    private Drawable dayBackground;
    private Drawable nightBackground;
    private int dayDrawablePadding = 4;
    private int nightDrawablePadding = 4;
    private int dayDrawableGravity;
    private int nightDrawableGravity;

    public NightTextView(Context context) {
        super(context);
    }

    public NightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightTextView);
        dayTextColors = typedArray.getColorStateList(3);
        nightTextColors = typedArray.getColorStateList(10);
        dayTextColor = typedArray.getColor(1, dayTextColor);
        nightTextColor = typedArray.getColor(8, nightTextColor);
        // A value of -1 marks a missing hint colour and skips setHintTextColor; opaque white reads
        // as -1 too.
        dayHintColor = typedArray.getColor(6, -1);
        nightHintColor = typedArray.getColor(13, -1);
        dayDrawable = typedArray.getDrawable(2);
        nightDrawable = typedArray.getDrawable(9);
        // Gravity defaults to 1 and padding to 4 when absent. The padding is read with getInt as a
        // raw number and passed through DensityUtil2.dpToPx in the mode methods before reaching
        // CommonUtils.setDrawableAt.
        dayDrawableGravity = typedArray.getInt(4, 1);
        nightDrawableGravity = typedArray.getInt(11, 1);
        dayBackground = typedArray.getDrawable(0);
        nightBackground = typedArray.getDrawable(7);
        dayDrawablePadding = typedArray.getInt(5, 4);
        nightDrawablePadding = typedArray.getInt(12, 4);
        typedArray.recycle();
        if (QuestionPageExtra.getNightMode())
            onChangeNightMode();
        else
            onChangeDayMode();
    }

    /**
     * The colour is used only when no day ColorStateList was given, and only from the next
     * onChangeDayMode call.
     */
    public void setDayModeColor(int dayTextColor) {
        this.dayTextColor = dayTextColor;
    }

    public void setNightModeColor(int nightTextColor) {
        this.nightTextColor = nightTextColor;
    }

    @Override
    public void onChangeDayMode() {
        if (dayDrawable != null)
            CommonUtils.setDrawableAt(getContext(), dayDrawable, dayDrawableGravity, this, DensityUtil2.dpToPx(getContext(), dayDrawablePadding));
        if (dayBackground != null)
            setBackground(dayBackground);

        // With a ColorStateList, the hint colour is left as it was, because setHintTextColor runs
        // only in the else branch.
        if (dayTextColors != null)
            setTextColor(dayTextColors);
        else {
            if (dayHintColor != -1)
                setHintTextColor(dayHintColor);
            setTextColor(dayTextColor);
        }
    }

    @Override
    public void onChangeNightMode() {
        if (nightDrawable != null)
            CommonUtils.setDrawableAt(getContext(), nightDrawable, nightDrawableGravity, this, DensityUtil2.dpToPx(getContext(), nightDrawablePadding));
        if (nightBackground != null)
            setBackground(nightBackground);

        if (nightTextColors != null)
            setTextColor(nightTextColors);
        else {
            if (nightHintColor != -1)
                setHintTextColor(nightHintColor);
            setTextColor(nightTextColor);
        }
    }

}
