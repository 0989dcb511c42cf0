/*
 * Collects static helpers for Android views, intents, the clipboard, HTML, BigDecimal arithmetic
 * and Chinese numerals, with one piece of shared state: the loading dialog reference. The two
 * drawable helpers first call isContextInvalid and return silently when the Activity is finishing
 * or destroyed. showLoading dismisses through dismissLoading before creating a new dialog, so at
 * most one dialog is tracked at a time. Intent helpers catch exceptions and log them or show a
 * toast, except dialWithExtension, which lets them propagate.
 */
package com.obdera.ruidalawmaster.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obdera.ruidalawmaster.app.widget.CommonLoadingDialog;
import com.obdera.ruidalawmaster.base.BaseApplication;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 通用工具方法
 */
public class CommonUtils {
    /**
     * Holds only one dialog; a second showLoading dismisses the first before replacing the
     * reference.
     */
    private static CommonLoadingDialog loadingDialog;

    /**
     * For a non-Activity context only null counts as invalid; an Activity is invalid once
     * finishing, and on API 17 and above also once destroyed, since isDestroyed does not exist
     * earlier.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= 17) {
                return activity.isDestroyed();
            }
        }
        return false;
    }

    /**
     * A null context leaves any current dialog showing; otherwise the previous dialog is dismissed
     * first so it is not left on screen with no reference to it.
     */
    public static void showLoading(Context context) {
        if (context == null) {
            return;
        }
        dismissLoading();
        loadingDialog = new CommonLoadingDialog(context);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                // Both cancel and dismiss are called, and the reference is cleared whether or not
                // they throw, so a later call never touches a stale dialog.
                loadingDialog.cancel();
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog = null;
            }
            loadingDialog = null;
        }
    }

    /**
     * 给TextView设置资源图片
     * position: 1 左, 2 上, 3 右, 4 下, 其他值清除图片
     */
    public static void setDrawableByResId(Context context, int sourceId, int position, TextView textView, int dp) {
        if (isContextInvalid(context)) return;
        // An unknown sourceId throws Resources.NotFoundException here.
        Drawable mDrawable = ContextCompat.getDrawable(context, sourceId);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; a drawable with empty bounds would not show.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        // The dp argument is passed straight through as pixels, with no density conversion.
        textView.setCompoundDrawablePadding(dp);
        // 设置图片在文字的哪个方向
        if (position == 1) {
            textView.setCompoundDrawables(mDrawable, null, null, null);
        } else if (position == 2) {
            textView.setCompoundDrawables(null, mDrawable, null, null);
        } else if (position == 3) {
            textView.setCompoundDrawables(null, null, mDrawable, null);
        } else if (position == 4) {
            textView.setCompoundDrawables(null, null, null, mDrawable);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 用法参见 CommonUtils.setDrawableByResId
     *
     * @param context   Context
     * @param drawable  需要动态设置的Drawable
     * @param position  图片的位置
     * @param tv        需要变化的TextView
     * @param paddingDp 图文间距 单位:px
     */
    public static void setDrawableAt(Context context, Drawable drawable, int position, TextView tv, int paddingDp) {
        if (isContextInvalid(context)) return;
        // This changes the bounds of the caller's drawable instance, so any other view using that
        // same instance sees the new bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawablePadding(paddingDp);
        // 设置图片在文字的哪个方向
        if (position == 1) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 2) {
            tv.setCompoundDrawables(null, drawable, null, null);
        } else if (position == 3) {
            tv.setCompoundDrawables(null, null, drawable, null);
        } else if (position == 4) {
            tv.setCompoundDrawables(null, null, null, drawable);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 判断字符串是否为数字，空字符串返回 false
     *
     * @return bool
     */
    public static boolean isNumeric(String str) {
        // Requires at least one leading digit, no sign and no surrounding spaces; null and empty
        // input return false.
        if (!TextUtils.isEmpty(str)) {
            return str.matches("^[0-9]+(.[0-9]+)?$");
        }
        return false;
    }

    /**
     * 将数字字符串转成中文一二三四五
     *
     * @param sourceStr 原始字符串
     * @return 转成中文字符串
     */
    public static String toChineseNumber(String sourceStr) {
        String[] num = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] digit = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        // Input must hold only the digits 0–9, and at most 12 of them, because digit has 11 units
        // indexed by length - 2 - i; any other character indexes num out of range. An empty string
        // returns an empty result.
        int length = sourceStr.length();
        String result = "";
        for (int i = 0; i < length; i++) {
            int number = sourceStr.charAt(i) - '0';
            // A zero is read as 零 before a non-zero digit, and a zero in the 万 or 亿 place still
            // gives its unit when its group has a digit. Example: "105" gives 一百零五, "100000"
            // gives 一十万.
            if (i == length - 1 || number == 0) {
                if (number > 0) {
                    result = result + num[number];
                } else if (i < length - 1 && (length - 1 - i) % 4 == 0 && sourceStr.substring(Math.max(0, i - 3), i).matches(".*[1-9].*")) {
                    result = result + digit[length - 2 - i];
                } else if (i < length - 1 && sourceStr.charAt(i + 1) != '0') {
                    result = result + num[0];
                } else {
                    continue;
                }
            } else {
                // Two-digit numbers that start with 1 drop the leading 一: "12" gives 十二, and "10"
                // gives 十 because the trailing zero reaches the continue branch.
                if (length == 2 && TextUtils.equals("一", num[number])) {// 十、十一...
                    result = result + digit[length - 2 - i];
                } else {
                    result = result + num[number] + digit[length - 2 - i];
                }
            }
        }
        return result;
    }

    /**
     * 将下标转成中文序号
     *
     * @param position 第n个 下标从 0 开始
     * @return 转成中文数字，如 0 转为“一”
     */
    public static String toChineseOrdinal(int position) {
        // Adds 1, so index 0 reads 一 and index 9 reads 十.
        return "" + CommonUtils.toChineseNumber(String.valueOf((position + 1))) + "";
    }

    /**
     * 在手机浏览器中打开链接
     */
    public static void openBrowser(Context mContext, String url) {
        if (mContext == null) {
            return;
        }
        // Any failure, such as no app handling the URI, is logged rather than thrown.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            mContext.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("CommonUtil, 跳转到手机自带浏览器出现异常,e =", e.getMessage());
        }
    }

    /**
     * 限制HTML中图片显示 width : 100%  height : auto
     *
     * @param htmlContentWithStr HTML 内容
     * @return 替换过图片大小的HTML内容
     */
    public static String scaleHtmlImages(String htmlContentWithStr) {
        if (TextUtils.isEmpty(htmlContentWithStr)) return "";
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document rather than the original fragment.
        Document mFDocument = Jsoup.parse(htmlContentWithStr);
        List<Element> mFList = mFDocument.select("img");
        for (Element mFElement : mFList) {
            // Overwrites any existing width and height attributes on every img; sizes set in
            // inline styles are left untouched.
            mFElement.attr("width", "100%");
            mFElement.attr("height", "auto");
        }
        return mFDocument.toString();
    }

    /**
     * 打开pdf
     */
    public static void openPdfFile(Context context, File file) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // NEW_TASK lets a non-Activity context start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared under the package name plus
            // .fileprovider, and the file must lie in one of its configured paths; otherwise
            // getUriForFile throws and the toast is shown.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, MimeUtils.getMimeType(file));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "请安装wps，再查看pdf文档！");
            e.printStackTrace();
        }
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(Context context, String size_str) {
        // Long.valueOf throws NumberFormatException for null, empty or non-integer text; Formatter
        // then picks the unit and the rounding.
        long size = Long.valueOf(size_str);
        return Formatter.formatFileSize(context, size);
    }

    public static void hideKeyboard(Context context, EditText editView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so the view must be attached to a window for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
        }
    }

    public static String replaceRange(String input, int start, int end, String target) {
        // StringBuilder.replace clamps end to the length but throws
        // StringIndexOutOfBoundsException when start is negative, beyond the length, or greater
        // than end. Example: ("abcdef", 1, 3, "X") gives "aXdef".
        StringBuilder sb = new StringBuilder(input);
        sb.replace(start, end, target);
        return sb.toString();
    }

    /**
     * 处理字符串string / string1，除法所得的结果
     */
    public static int divideToInt(String string, String string1, int scale, int roundMode) {
        // scale and roundMode are BigDecimal's ROUND_* int constants, and rounding at scale
        // happens before intValue drops the fraction. Example: "7"/"2" with scale 0 and HALF_UP
        // gives 4, but with scale 1 it gives 3.5 and then 3. A zero divisor throws
        // ArithmeticException.
        return new BigDecimal(string).divide(new BigDecimal(string1), scale, roundMode).intValue();
    }

    public static BigDecimal safeDivide(String string, String string1, int scale, int roundMode) {
        // Only null operands short-circuit to zero; empty or non-numeric strings still throw
        // NumberFormatException, and a zero divisor throws ArithmeticException.
        if (string == null || string1 == null) return new BigDecimal(0);
        return new BigDecimal(string).divide(new BigDecimal(string1), scale, roundMode);
    }


    public static float divideToFloat(String string, String string1, int scale, int roundMode) {
        // floatValue can lose digits beyond about seven significant places, even after rounding at
        // scale.
        return new BigDecimal(string).divide(new BigDecimal(string1), scale, roundMode).floatValue();
    }

    /**
     * 处理字符串string 保留指定小数位
     */

    public static BigDecimal setScale(String string, int scale, int roundingMode) {
        // Example: "2.345" with scale 2 and ROUND_HALF_UP gives 2.35; a null or non-numeric string
        // throws.
        return new BigDecimal(string).setScale(scale, roundingMode);
    }

    /**
     * 字符串减法 string - string1
     */
    public static BigDecimal subtract(String string, String string1) {
        // String.valueOf turns a null string1 into the text "null", which the BigDecimal
        // constructor rejects with NumberFormatException.
        return new BigDecimal(string).subtract(new BigDecimal(String.valueOf(string1)));
    }

    public static BigDecimal add(String string, String string1) {
        return new BigDecimal(string).add(new BigDecimal(String.valueOf(string1)));
    }

    /**
     * @description 将字符串复制到系统剪贴板
     */
    public static void copyToClipboard(String string, Context context) {
        if (context == null) {
            return;
        }
        try {
            // The toast appears only after setPrimaryClip succeeds; on any failure the error is
            // logged and no toast is shown.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", string);
            cm.setPrimaryClip(clipData);
            ToastUtil.show(context, "已复制到系统剪贴板!");
        } catch (Exception e) {
            LogUtils.logError("CommonUtil.callPhone", "复制到剪贴板出现异常,e =" + e.getMessage());
        }
    }

    /**
     * Works like copyToClipboard but shows string1 as the toast text in place of the fixed
     * message.
     */
    public static void copyToClipboardWithToast(String string, Context context, String string1) {
        if (context == null) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", string);
            cm.setPrimaryClip(clipData);
            ToastUtil.show(context, string1);
        } catch (Exception e) {
            LogUtils.logError("CommonUtil.callPhone", "复制到剪贴板出现异常,e =" + e.getMessage());
        }
    }

    /**
     * 检查App是否是debug状态
     */

    public static boolean isDebuggable() {
        boolean debuggable = false;
        try {
            // FLAG_DEBUGGABLE reflects the android:debuggable value of the built manifest; any
            // exception while reading it leaves the result false.
            ApplicationInfo appinfo = BaseApplication.getInstance().getApplicationInfo();
            debuggable = (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // ignore
        }

        return debuggable;
    }

    public static boolean isMainThread() {
        Looper looper = Looper.myLooper();
        // myLooper is null on threads that never prepared a Looper, and the null check maps that
        // case to false.
        return looper != null && looper == Looper.getMainLooper();
    }


    //对字符串进行处理

    public static void setClickableSpan(String url, String item, SpannableStringBuilder builder, final Context context, int colorId, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // Offsets are found in url but applied to builder, so builder must hold the same text at
        // those positions. Only the first occurrence of item gets the span, and if item is absent
        // builder is left unchanged.
        if (!url.contains(item)) {
            return;
        }
        int start = url.indexOf(item);// 在字符串中的开始位置
        int end = start + item.length();// 不包括

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The color resource is resolved with the captured context on every draw, and the
                // link is always underlined.
                ds.setColor(ContextCompat.getColor(context, colorId));
                ds.setUnderlineText(true);
            }

        }, start, end, 0);
    }

    public static boolean isTablet(Context context) {
        // True for both the LARGE and XLARGE size classes, because XLARGE has the higher value
        // within the size mask.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    // API 26 以下固定振动 50ms
    public static void vibrate(Context context, long duration, int amplitude) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // On API 26 and above, amplitude must be 1–255 or VibrationEffect.DEFAULT_AMPLITUDE.
            // Any exception, including a missing vibrate permission, is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
            } else {
                vibrator.vibrate(50);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * @description 调用系统拨号界面
     */
    public static void dialPhone(Context context, String phone) {
        try {
            Uri uri = Uri.parse("tel:" + phone);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.logError("CommonUtil.callPhone", "跳转到拨号界面出现异常,e =" + e.getMessage());
        }
    }

    public static void dialWithExtension(Context mContext, String mobile, String extension) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The extension and # are encoded so that # is not read as a URI fragment, while mobile
        // goes in raw; unlike dialPhone, a missing dialer app throws here.
        intent.setData(Uri.parse("tel:" + mobile + Uri.encode(extension) + Uri.encode("#")));
        mContext.startActivity(intent);
    }


}
