/*
 * Builds styled SpannableStringBuilder copies of text by applying an absolute size span (in dp,
 * per the true flag) or a foreground color span over a range. A lazily created singleton serves
 * the methods, and none of them keeps state between calls.
 */
package com.obdera.ruidalawmaster.home_page.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanStyleBuilder {
    private static SpanStyleBuilder instance = null;

    private SpanStyleBuilder() { }

    /**
     * Not synchronized. The builder has no fields, so a second instance would behave identically.
     */
    public static SpanStyleBuilder getInstance() {
        if (instance == null) {
            instance = new SpanStyleBuilder();
        }

        return instance;
    }


    /**
     * Sizes everything after the first character, e.g. "¥99" at size 20 leaves "¥" unchanged. The
     * text needs at least two characters, or setSpan rejects the empty or inverted range.
     */
    public SpannableStringBuilder buildSizedText(int size, String text) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size,true);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(sizeSpan, 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Colors from beginIndex to the end. beginIndex must be below the text length.
     */
    public SpannableStringBuilder buildColoredText(String text, int pureColor, int beginIndex) {
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        s.setSpan(new ForegroundColorSpan(pureColor), beginIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Sizes only the first character, so the text must not be empty.
     */
    public SpannableStringBuilder buildFirstCharSizedText(int size, String text) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size,true);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Sizes the half-open range from beginIndex to endIndex, which must be non-empty and lie
     * within the text.
     */
    public SpannableStringBuilder buildSizedTextRange(int size, String text, int beginIndex, int endIndex) {
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size,true);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(sizeSpan, beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
