/*
 * Lays out barrage text. It derives a line height from a font size, turns a screen height into a
 * list of row Y offsets, measures text width, and rewrites bracketed emoji names into image-file
 * tokens. addBarrageY fills the caller's row list and per-row flag map using barragePercentage and
 * showLineNum, which are read from the instance at call time. SaveEmojEng builds the name-to-file
 * map that replaceToEmoj consumes.
 */
package com.tortavo.classcommonlib.barragemodule.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 弹幕工具类
 * 计算文本高度
 */
public class BarrageUtils {

    /**
     * Matches one or more CJK ideographs inside square brackets, non-greedily, e.g. "[微笑]".
     */
    public static final String PATTEN_TOEMOJ = "\\[([\\u4e00-\\u9fa5]+?)]";
    public double barragePercentage = 1; //默认弹幕占屏
    public int showLineNum = 0;

    /**
     * 弹幕高度
     * 控件高度
     *
     * @return
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height runs from the top of the tallest glyph to the lowest descent, rounded up, plus 2
        // px of padding.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * 共显示行数
     *
     * @param param
     * @param randomYExisted
     */
    @SuppressWarnings("unchecked")
    public void addBarrageY(String param, List randomY, Map<Integer, Boolean> randomYExisted, int screenHeight) {
        randomY.clear();//行数
        randomYExisted.clear();//行是否有弹幕
        int showBarrageLineNum = showBarrageLineNum(param, screenHeight);
        for (int i = 0; i < showBarrageLineNum; i++) {
            // Rows are spaced 1.5 line heights apart, with a quarter-line top margin; with a 60 px
            // line height, row 0 sits at 15 and row 1 at 105. An empty size falls back to 50.
            int charHeight = (int) (getFontHeight(TextUtils.isEmpty(param) ? 50 : Float.valueOf(param)) * (1.5 * i + 0.25));
            randomY.add(charHeight);
            randomYExisted.put(i, true);
        }
    }

    /**
     * 可显示弹幕行数
     *
     * @param fontSize
     * @return
     */
    private int showBarrageLineNum(String fontSize, int screenHeight) {
        float fontHeight = getFontHeight(Float.valueOf(TextUtils.isEmpty(fontSize) ? 50 : Integer.valueOf(fontSize)));
        // Counts the rows that fit in the allowed share of the screen; e.g. 1080 px at 1.0 with 60
        // px lines gives 1080/90 = 12. A showLineNum of 0 means no cap; otherwise the smaller of
        // the two values is used.
        int maxBarrageLine = (int) (screenHeight * barragePercentage / (1.5 * fontHeight));
        if (showLineNum != 0) {
            return showLineNum >= maxBarrageLine ? maxBarrageLine : showLineNum;
        } else {
            return maxBarrageLine;
        }
    }

    /**
     * 获取文字长度
     *
     * @param msg
     * @return
     */
    public float getCharacterWidth(String msg, float fontSize) {
        if (null == msg || "".equals(msg))
            return 0;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        return paint.measureText(msg);
    }

    @SuppressWarnings("unchecked")
    public static HashMap SaveEmojEng(String param) {
        HashMap userId = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(param);
            JSONObject json = jsonObject.getJSONObject("array");
            JSONArray array = json.getJSONArray("dict");
            for (int i = 0; i < array.length(); i++) {
                JSONObject dictItem = array.getJSONObject(i);
                JSONArray strings = dictItem.getJSONArray("string");
                userId.put(strings.get(1), strings.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return userId;
    }

    /**
     * 替换表情
     *
     * @param userId
     * @param s
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static String replaceToEmoj(HashMap userId, String s) {
        String reString = s;
        Pattern p = Pattern.compile(PATTEN_TOEMOJ);
        Matcher m = p.matcher(reString);
        while (m.find()) {
            String group = m.group();
            String tmp = group;
            // Strips the surrounding brackets before the lookup, e.g. "[微笑]" becomes "微笑".
            if (group.length() > 2) {
                group = group.substring(1);
                group = group.substring(0, group.length() - 1);
            }
            String file = (String) userId.get(group);
            if (!TextUtils.isEmpty(file)) {
                String emojString = "[" + file + ".png]";
                // replace rewrites every copy of this token at once. The matcher keeps scanning
                // the original text, so later finds are unaffected. Names with no file are left as
                // they are.
                reString = reString.replace(tmp, emojString);
            }
        }
        return reString;
    }
}
