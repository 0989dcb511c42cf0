/*
 * Supplies the values that identify the app to the server and small helpers for dialing, sizing
 * HTML images and exiting; most of these forward to CommonUtils or ActivityUtils. Its own logic is
 * the version lookup and linkify. linkify scans plain text with a regular expression and marks
 * each match in a SpannableStringBuilder as a tappable, colored span that dials the number.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.util.ActivityUtils;
import com.obdera.ruidalawmaster.base.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App facts sent with requests (version, client type, app key) and small text / phone helpers.
 */
public class CommonUtil {

    /** client type sent as clientType / source in every signed request */
    public static final String DEVICE_TYPE = "android";

    /**
     * Matches a mobile number: 1, then a digit from 3 to 9, then nine more digits, eleven in all.
     * The lookarounds stop a match inside a longer run of digits, so 13812345678 matches but
     * 138123456789 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /**
     * Matches either a landline (0, a two- or three-digit area code, an optional hyphen, then
     * seven or eight digits) or a 400 number in 3-3-4 groups with optional hyphens. For example,
     * 010-12345678 and 4001234567 both match.
     */
    private static final Pattern LANDLINE = Pattern.compile("(?<!\\d)0\\d{2,3}-?\\d{7,8}(?!\\d)|(?<!\\d)400-?\\d{3}-?\\d{4}(?!\\d)");

    private CommonUtil() {
    }

    public static String getAppVersionName(Context context) {
        // A null context falls back to the application context. If that is also unset, the version
        // is empty.
        if (context == null) {
            context = BaseApplication.appContext;
        }
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName, or a package that cannot be found, gives an empty string, so
            // callers never receive null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceType() {
        return DEVICE_TYPE;
    }

    /** the app key the server knows this app by (same value as the common request parameter appkey) */
    public static String getAppKey(Context context) {
        return BaseApplication.APP_KEY;
    }

    /** Closes every open activity. */
    public static void exitApp() {
        ActivityUtils.exitApp();
    }

    public static void callPhone(Context context, String phone) {
        CommonUtils.dialPhone(context, phone);
    }

    public static void dialWithExtension(Context context, String mobile, String extension) {
        CommonUtils.dialWithExtension(context, mobile, extension);
    }

    /** Images in an HTML fragment fit the view width. */
    public static String scaleImagesToWidth(String html) {
        return CommonUtils.scaleHtmlImages(html);
    }

    /**
     * Makes every mobile number in text tappable (opens the dialer). The builder must hold text
     * at the same offsets (it normally starts with text).
     */
    public static void linkifyMobilePhones(Context context, String text, SpannableStringBuilder builder) {
        linkify(context, text, builder, MOBILE);
    }

    /** Same as {@link #linkifyMobilePhones} for landline and 400 numbers. */
    public static void linkifyLandlinePhones(Context context, String text, SpannableStringBuilder builder) {
        linkify(context, text, builder, LANDLINE);
    }

    private static void linkify(final Context context, String text, SpannableStringBuilder builder, Pattern pattern) {
        // A missing context, empty text or missing builder means nothing is linked.
        if (context == null || TextUtils.isEmpty(text) || builder == null) {
            return;
        }
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            final String number = m.group();
            int start = m.start();
            int end = m.end();
            // Match offsets come from text, but the spans go on builder. Once a match ends past
            // the builder's length the loop stops, because later matches lie further on and
            // setSpan would throw.
            if (end > builder.length()) {
                break;
            }
            // Exclusive-exclusive spans do not grow when text is inserted at either edge of the
            // number.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Hyphens are removed before dialing, so 010-12345678 is dialed as
                    // 01012345678.
                    CommonUtils.dialPhone(context, number.replace("-", ""));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Linked numbers are drawn in the color_FF443F color without an underline,
                    // overriding the link style set by super.
                    ds.setColor(ContextCompat.getColor(context, R.color.color_FF443F));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
