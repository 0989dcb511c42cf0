/*
 * Collects range and style settings through chained setters, many of which are aliases of one
 * another. The settings are applied only in build, which copies the text into a fresh
 * SpannableStringBuilder on each call. Because nothing is applied until then, setter order does
 * not matter and one builder can produce several results. The stored context is only handed back
 * by getContext.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Styles one range of a text (whole text unless start/end are set): relative size, colour and
 * typeface style. A colour of 0 and a size of 1 leave the text as it is.
 */
public class SpannableTextBuilder {

    private final CharSequence text;
    private final Context context;
    private int start = 0;
    /**
     * -1 means "to the end of the text"; in build, any negative end does the same.
     */
    private int end = -1;
    private float relativeSize = 1f;
    private int color = 0;
    /**
     * -1 means no style span. Typeface styles start at 0 (NORMAL), so a style of 0 still adds a
     * span.
     */
    private int style = -1;

    private SpannableTextBuilder(CharSequence text, Context context) {
        // A null text becomes empty, so build still returns a builder, just with no spans.
        this.text = text == null ? "" : text;
        this.context = context;
    }

    public static SpannableTextBuilder from(CharSequence text, Context context) {
        return new SpannableTextBuilder(text, context);
    }

    public static SpannableTextBuilder with(CharSequence text, Context context) {
        return new SpannableTextBuilder(text, context);
    }

    public static SpannableTextBuilder of(CharSequence text, Context context) {
        return new SpannableTextBuilder(text, context);
    }

    public static SpannableTextBuilder create(CharSequence text, Context context) {
        return new SpannableTextBuilder(text, context);
    }

    public SpannableTextBuilder setStart(int start) {
        this.start = start;
        return this;
    }

    public SpannableTextBuilder setSpanStart(int start) {
        return setStart(start);
    }

    public SpannableTextBuilder setEnd(int end) {
        this.end = end;
        return this;
    }

    public SpannableTextBuilder setSpanEnd(int end) {
        return setEnd(end);
    }

    public SpannableTextBuilder start(int start) {
        return setStart(start);
    }

    public SpannableTextBuilder end(int end) {
        return setEnd(end);
    }

    public SpannableTextBuilder setRelativeSize(float proportion) {
        this.relativeSize = proportion;
        return this;
    }

    public SpannableTextBuilder relativeSize(float proportion) {
        return setRelativeSize(proportion);
    }

    public SpannableTextBuilder setProportion(float proportion) {
        return setRelativeSize(proportion);
    }

    public SpannableTextBuilder setForegroundColor(int color) {
        this.color = color;
        return this;
    }

    public SpannableTextBuilder setColor(int color) {
        return setForegroundColor(color);
    }

    public SpannableTextBuilder color(int color) {
        return setForegroundColor(color);
    }

    /** a {@link android.graphics.Typeface} style, e.g. Typeface.BOLD */
    public SpannableTextBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public SpannableTextBuilder style(int style) {
        return setStyle(style);
    }

    public Context getContext() {
        return context;
    }

    public SpannableStringBuilder create() {
        return build();
    }

    public SpannableStringBuilder toSpannable() {
        return build();
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int length = ssb.length();
        // Clamps the range into the text. With "Hello" (length 5), start 3 and end 10 give 3..5,
        // and start -2 becomes 0.
        int s = Math.max(0, Math.min(start, length));
        int e = end < 0 ? length : Math.min(end, length);
        // An empty or reversed range (for example start 4, end 2) returns the text unstyled
        // instead of passing it to setSpan, which rejects an end before the start.
        if (s >= e) {
            return ssb;
        }
        // A size of exactly 1 is skipped because it would not change the text.
        if (relativeSize != 1f) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the span.
            ssb.setSpan(new RelativeSizeSpan(relativeSize), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != 0) {
            ssb.setSpan(new ForegroundColorSpan(color), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (style >= 0) {
            ssb.setSpan(new StyleSpan(style), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
