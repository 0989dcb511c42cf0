/*
 * Turns image-file tokens such as "[12_3.png]" in chat text into inline images, and splits text
 * into token and plain-text pieces. getEmojString copies the text into a SpannableString and
 * passes it to replaceStringWithImage. That method loads each token's asset image from under
 * Constant.EMOJ_FILE and sets an ImageSpan over the token, so the characters stay in the text but
 * draw as a picture. stringToList tokenizes the same way without images, producing one list per
 * line.
 */
package com.tortavo.classcommonlib.barragemodule.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;

import com.tortavo.classcommonlib.barragemodule.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImEmojUtil {
    /**
     * Matches tokens such as "[1_2.png]": digits and underscores, then ".png", inside square
     * brackets.
     */
    public final static String PATTEN_STR = "\\[([0-9_]+?)\\.png]";

    /**
     * 替换字符串为表情
     *
     * @param c
     * @param s
     * @return
     */
    public static SpannableString getEmojString(Context c, String s,
                                                int fontSize) {
        SpannableString sString = new SpannableString(s);
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        try {
            replaceStringWithImage(c, sString, fontSize, patten, 0);
        } catch (Exception e) {
            // On failure the error is logged, and the spannable is returned with whatever spans
            // were set before it.
            Log.e("replaceStringWithImage", e.getMessage());
        }
        return sString;
    }

    public static SpannableString getEmojString(Context c, SpannableString s,
                                                int fontSize) {
        SpannableString sString = new SpannableString(s);
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        try {
            replaceStringWithImage(c, sString, fontSize, patten, 0);
        } catch (Exception e) {
            Log.e("replaceStringWithImage", e.getMessage());
        }
        return sString;
    }

    /**
     * 解析表情string
     *
     * @param c
     * @param sString
     * @param fontSize
     * @param patten
     * @param replace
     * @throws Exception
     */
    public static void replaceStringWithImage(Context c,
                                              SpannableString sString, int fontSize, Pattern patten,
                                              int replace) throws Exception {
        Matcher mc = patten.matcher(sString);
        while (mc.find()) {
            Drawable dr = null;
            String s = mc.group();
            // Skips matches that start before the replace offset; each recursive call passes the
            // end of the token just handled.
            if (mc.start() < replace) {
                continue;
            }
            String name = s;
            // Drops the leading bracket and the trailing ".png]", e.g. "[12_3.png]" gives "12_3".
            if (s.length() > 5) {
                name = s.substring(1);
                name = name.substring(0, name.length() - 5);
            }
            dr = AssetsUtil.getEmojDrawable(c, Constant.EMOJ_FILE + "/"
                    + name + ".png");
            // A token whose image cannot be loaded stays as plain text, and the scan moves on.
            if (dr == null)
                continue;
            // Draws the image as a fontSize square, offset 10 px right and 4 px down.
            dr.setBounds(10, 4, fontSize + 10, fontSize + 4);

            ImageSpan span = new ImageSpan(dr);
            int length = mc.start() + s.length();
            int start = mc.start();
            sString.setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (length < sString.length()) {
                // Each later token is handled by a fresh recursive pass that starts after this
                // one, and the break ends this loop. Recursion depth therefore grows with the
                // number of rendered tokens.
                replaceStringWithImage(c, sString, fontSize, patten, length);
            }
            break;
        }
    }


    /**
     * 按行切割字符串
     *
     * @param str
     * @return
     */
    public static List<List<String>> stringToList(String str) {
        List<List<String>> list = new ArrayList<List<String>>();
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        String[] strs = str.split("\n");
        for (int i = 0; i < strs.length; i++) {
            List<String> line = new ArrayList<String>();
            String s = strs[i];
            Matcher mc = patten.matcher(s);
            int end = 0;
            // Alternates plain-text and token pieces. Text between the previous token's end and
            // this token is added only when non-empty; e.g. "hi[1.png]yo" gives "hi", "[1.png]",
            // "yo".
            while (mc.find()) {
                String group = mc.group();
                if (mc.start() > s.length()) {
                    continue;
                }
                int start = mc.start();
                if (start == 0) {
                    line.add(group);
                    end = mc.end();
                } else {
                    if (end != start) {
                        String substring = s.substring(end, start);
                        line.add(substring);
                    }
                    line.add(group);
                    end = mc.end();
                }
            }
            // Adds the tail after the last token. A line with no tokens is added whole, and an
            // empty line is added as an empty string.
            if (end == 0 || end < s.length()) {
                String substring = s.substring(end, s.length());
                line.add(substring);
            }
            list.add(line);

        }

        return list;
    }
}
