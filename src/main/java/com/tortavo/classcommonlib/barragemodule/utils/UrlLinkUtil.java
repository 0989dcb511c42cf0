package com.tortavo.classcommonlib.barragemodule.utils;

import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 截取url
 * <p>
 * 聊天内容：要使用{}
 */
public class UrlLinkUtil {


    /**
     * 匹配式
     */
    public final static String PATTEN_STR = "\\{(https?://.+?)\\}";

    // 测试
    public static void main(String[] args) {
    }

    /**
     * 处理url
     *
     * @param str
     * @return
     */
    public static SpannableString getLinkString(String str, OnUrlLinkUtilListener listener) {
        StringBuilder stringBuilder = new StringBuilder(str);
        List<Point> listPoint = new ArrayList<Point>();
        Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
        Matcher mc = patten.matcher(str);
        while (mc.find()) {
            String tmpLink = mc.group();
            // Searches the builder being rewritten instead of using the match offsets, because
            // each earlier replacement shifted positions by two characters. indexOf finds the
            // first remaining copy, so a repeated link is unwrapped once per match.
            int index = stringBuilder.indexOf(tmpLink);
            if (index >= 0) {
                String subUrl = tmpLink.substring(1, tmpLink.length() - 1);
                stringBuilder.replace(index, index + tmpLink.length(), subUrl);
                listPoint.add(new Point(index, index + subUrl.length()));
            }
        }
        SpannableString spannableStringBuilder = new SpannableString(stringBuilder);
        for (int i = 0; i < listPoint.size(); i++) {
            Point p = listPoint.get(i);
            // Checks the range before substring and setSpan, which would throw on out-of-range
            // positions.
            if (p.x < stringBuilder.length() && p.y <= stringBuilder.length()) {
                String s = stringBuilder.substring(p.x, p.y);
                spannableStringBuilder.setSpan(new MyClickSpan(s, listener), p.x, p.y, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }


    /**
     * Callback that receives the URL of a clicked link span.
     */
    public interface OnUrlLinkUtilListener {
        /**
         * 点击url
         */
        void onUrlClick(String url);

    }

    /**
     * 设置点击
     */
    public static class MyClickSpan extends ClickableSpan {
        private String url;
        private OnUrlLinkUtilListener onUrlLinkUtilListener;

        public MyClickSpan(String url, OnUrlLinkUtilListener onUrlLinkUtilListener) {
            this.url = url;
            this.onUrlLinkUtilListener = onUrlLinkUtilListener;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // linkColor is set before super.updateDrawState, which uses it as the text color.
            textPaint.linkColor = Color.parseColor("#4078f2");
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(true);//下划线
        }

        @Override
        public void onClick(View view) {
            // With a null listener, clicks do nothing.
            if (onUrlLinkUtilListener != null) {
                onUrlLinkUtilListener.onUrlClick(url);
            }
        }
    }

    /**
     * 弹幕Link
     * 去除大括号
     *
     * @param str
     * @return
     */
    public static String formatChatForDanmu(String str) {
        // Unwraps links the same way getLinkString does; any exception leaves str unchanged.
        try {
            StringBuilder stringBuilder = new StringBuilder(str);
            Pattern patten = Pattern.compile(PATTEN_STR, Pattern.CASE_INSENSITIVE);
            Matcher mc = patten.matcher(str);
            while (mc.find()) {
                String tmpLink = mc.group();
                int index = stringBuilder.indexOf(tmpLink);
                if (index >= 0) {
                    String subUrl = tmpLink.substring(1, tmpLink.length() - 1);
                    stringBuilder.replace(index, index + tmpLink.length(), subUrl);
                }
            }
            str = stringBuilder.toString();
        } catch (Exception e) {

        }
        return str;
    }


}
