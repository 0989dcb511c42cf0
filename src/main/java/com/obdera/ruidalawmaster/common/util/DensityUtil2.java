/*
 * Converts dp and sp sizes to pixels and back, reads screen and status bar sizes, dims an activity
 * window, and sets up a transparent status bar. It can also rescale an activity's density so that
 * a 375 dp design spans the screen's shorter side. Sizes come from metrics(), which uses the
 * context's display metrics, or the system ones when the context is null. After setCustomDensity
 * has run, an activity context therefore gives design-scaled values, while the system metrics keep
 * the device's own. The window helpers first unwrap the context to its activity and do nothing
 * when none is found.
 */
package com.obdera.ruidalawmaster.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * dp / sp / px conversion, screen size, status bar and window dimming helpers.
 */
public class DensityUtil2 {

    /** design width, in dp, that {@link #setCustomDensity} fits to the screen width */
    private static final float DESIGN_WIDTH_DP = 375f;

    private DensityUtil2() {
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            // A null context reads the system metrics, which setCustomDensity never changes.
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 10 dp at
        // density 2.75 gives 28.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The same rounding in reverse: 28 px at density 2.75 gives 10.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Unlike dpToPx this truncates, and it follows scaledDensity, so the user's font scale
        // applies.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) ;
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /**
     * Converts a px size measured under the density set by {@link #setCustomDensity} back to the
     * device's own density (unchanged when no custom density is in force).
     */
    public static float scaleSize(Context context, float size) {
        float current = metrics(context).density;
        float system = Resources.getSystem().getDisplayMetrics().density;
        // This guard keeps the ratio below from dividing by zero.
        if (current <= 0 || system <= 0) {
            return size;
        }
        // For example, with a custom density of 2.88 and a system density of 3, 100 px becomes
        // about 104.2.
        return size * system / current;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * @param real true: the full display width including system decorations
     */
    public static int getScreenWidth(Context context, boolean real) {
        if (real && context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                // getRealMetrics includes the system bars, which the resources' widthPixels can
                // leave out.
                wm.getDefaultDisplay().getRealMetrics(dm);
                return dm.widthPixels;
            }
        }
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Usable width: the shorter screen side when portrait is asked for, else the current width. */
    public static int getDefaultWidth(Context context, boolean portrait) {
        DisplayMetrics dm = metrics(context);
        // In landscape the shorter side is the height, so the portrait width is known without
        // rotating.
        return portrait ? Math.min(dm.widthPixels, dm.heightPixels) : dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        // The platform dimen is looked up by name; if it is absent, 24 dp is assumed.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    /** Dims (alpha &lt; 1) or restores (alpha 1) the activity window behind a popup. */
    public static void setBackgroundAlpha(Context context, float alpha) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        // Only exactly 1 counts as restored and clears the dim flag; any other value keeps
        // FLAG_DIM_BEHIND set.
        if (alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Changes to the attributes take effect only once they are set back on the window.
        window.setAttributes(lp);
    }

    public static void setWindowAlpha(Context context, float alpha) {
        setBackgroundAlpha(context, alpha);
    }

    /** Window alpha of the activity behind the given context (1 = undimmed). */
    public static void setWindowBrightness(Context context, float alpha) {
        Activity activity = findActivity(context);
        if (activity != null) {
            setBackgroundAlpha(activity, alpha);
        }
    }

    /**
     * Scales the activity's density so that the design width fills the screen width.
     *
     * @param widthBased fit the width (true) or leave the density as it is (false)
     * @param keepFontScale keep the user's font scale for sp sizes
     */
    public static void setCustomDensity(Activity activity, boolean widthBased, boolean keepFontScale) {
        if (activity == null || !widthBased) {
            return;
        }
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        // Using the shorter side gives the same density in portrait and landscape. A 1080 px short
        // side gives density 2.88, so 375 dp fills 1080 px.
        int shortSide = Math.min(appMetrics.widthPixels, appMetrics.heightPixels);
        float targetDensity = shortSide / DESIGN_WIDTH_DP;
        // scaledDensity divided by density is the system font scale. Without keepFontScale the
        // ratio is 1, so sp sizes equal dp sizes.
        float fontRatio = keepFontScale && systemMetrics.density > 0
                ? systemMetrics.scaledDensity / systemMetrics.density : 1f;
        // Only this activity's display metrics are written; the application and system metrics
        // read above are not assigned to.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * fontRatio;
        // densityDpi follows the 160-dpi baseline and is truncated: 2.88 gives 460.
        activityMetrics.densityDpi = (int) (160 * targetDensity);
    }

    /**
     * Transparent status bar drawn over the content.
     *
     * @param transparent make the bar transparent
     * @param darkText dark status bar icons (light backgrounds)
     */
    public static void initStatusBar(Activity activity, boolean transparent, boolean darkText) {
        // Before Lollipop setStatusBarColor does not exist, so nothing is done.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (transparent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag would lay its own tint over the bar, and the window must draw
            // the system bar background for the transparent color to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Content now draws under the status bar, so a layout may need getStatusBarHeight as
            // top padding.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // Dark status bar icons exist only from API 23, so on older systems darkText is ignored.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // These flags replace any set earlier, so calling again with darkText false removes the
        // dark icons.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts through wrappers, such as a themed wrapper around an activity,
        // until an Activity appears. An application context ends the walk and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
