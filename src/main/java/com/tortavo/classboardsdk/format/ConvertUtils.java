/*
 * Converts colours between Android ARGB ints and the board's 24-bit RGB ints, and turns an opacity
 * fraction into a two-digit hex alpha. toServerColorInt rebuilds the RGB part through to16IntOne.
 * toAndroidColorInt goes the other way: it pads with to16Int, prefixes the digits from
 * toAndroidAlpha and hands the string to Color.parseColor.
 */
package com.tortavo.classboardsdk.format;

import android.graphics.Color;

/**
 * Described：色值转换
 */

public class ConvertUtils {
    //将int转为 两位的16进制
    public static String to16IntOne(int val) {
        // Integer.toHexString gives lower-case digits with no padding, so 10 becomes "a" and is
        // padded to "0a"; any value from 0 to 255 ends with two digits.
        String result = Integer.toHexString(val);
        if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }

    //将int转为6位的16进制
    public static String to16Int(int val) {
        // Pads to six digits so the result can follow an alpha pair, e.g. 0xFF becomes "0000ff"; a
        // negative int already gives eight digits and is left as is.
        String result = Integer.toHexString(val);
        if (result.length() == 1) {
            result = "00000" + result;
        } else if (result.length() == 2) {
            result = "0000" + result;
        } else if (result.length() == 3) {
            result = "000" + result;
        } else if (result.length() == 4) {
            result = "00" + result;
        } else if (result.length() == 5) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * @return 将安卓的颜色值转为拼板需求
     */
    public static int toServerColorInt(int val) {
        // Only the low 24 bits survive, so the alpha byte is dropped: 0xFF3366CC gives "3366cc",
        // parsed back to 3368652.
        int R = (val & 0xff0000) >> 16;
        int G = (val & 0x00ff00) >> 8;
        int B = (val & 0x0000ff);
        String color16RValue = ConvertUtils.to16IntOne(R);
        String color16GValue = ConvertUtils.to16IntOne(G);
        String color16BValue = ConvertUtils.to16IntOne(B);
        String result = color16RValue + color16GValue + color16BValue;
        int colorInt = Integer.parseInt(result, 16);
        return colorInt;
    }

    /**
     * @param val    拼板值
     * @return 将拼板值转为安卓
     */
    public static int toAndroidColorInt(float _alpha, int val) {
        int color = val;
        String result = ConvertUtils.to16Int(color);
        // Eight digits mean val had its top byte set, e.g. "ff112233"; the first two are cut so
        // the alpha comes only from _alpha.
        if (result.length() == 8) {
            result = result.substring(2);
        }
        float alpha = _alpha;
        String 色值透明度 = toAndroidAlpha(alpha);
        int android色值 = Color.parseColor("#" + 色值透明度 + result);
        return android色值;
    }

    //透明度转为两位16进制
    public static String toAndroidAlpha(float _alpha) {
        // Bands run in steps of 0.1 with inclusive upper bounds: 0.25 falls in the 0.3 band and
        // returns "4D", and anything above 0.9 returns "FF".
        if (_alpha == 0) {
            return "00";
        } else if (_alpha <= 0.1) {
            return "1A";
        } else if (_alpha <= 0.2) {
            return "33";
        } else if (_alpha <= 0.3) {
            return "4D";
        } else if (_alpha <= 0.4) {
            return "66";
        } else if (_alpha <= 0.5) {
            return "80";
        } else if (_alpha <= 0.6) {
            return "99";
        } else if (_alpha <= 0.7) {
            return "B3";
        } else if (_alpha <= 0.8) {
            return "CC";
        } else if (_alpha <= 0.9) {
            return "F2";
        } else {
            return "FF";
        }
    }
}
