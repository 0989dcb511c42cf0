/*
 * Builds a linear, horizontal-only translate animation whose duration grows with the distance
 * moved, giving a steady speed of one screen width per five seconds.
 */
package com.tortavo.classcommonlib.barragemodule.utils;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * @Description: 动画工具
 */

public class AnimationHelper {

    public static Animation createTranslateAnim(Context context, int fromX, int toX) {

        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        // Duration is distance divided by screen width, times 5000 ms; e.g. moving 540 px on a
        // 1080 px wide screen gives 540/1080*5000 = 2500 ms.
        long duration = (long) ((Math.abs(toX - fromX) * 1.0f / ScreenUtils.getScreenWidth(context)) * 5000);//时间
        Log.i("duration", "duration  = " + duration);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());//直线
        // Fill-after keeps the view at toX once the animation ends.
        animation.setFillAfter(true);
        return animation;
    }
}
