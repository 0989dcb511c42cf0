/*
 * Builds, without starting, an AnimatorSet that either slides a rectangle by dx and dy or fades a
 * paint's alpha, redrawing the DoodleView after every frame. The caller's rectF is changed in
 * place, and each frame offsets it from the start copy taken on entry. The type picks both the
 * motion, fade for 3 and 4 or movement otherwise, and the interpolator. The caller must start,
 * cancel or reuse the returned set.
 */
package com.tortavo.classwhiteboardview.doodle.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.tortavo.classwhiteboardview.doodle.core.DoodleView;

/**
 *
 * 动画效果
 *
 * 组合动画
 */
public class CAnimationUtils {

    /**
     * Codes compared against the type argument: 3 and 4 fade and every other value moves the
     * rectangle. Only 1, 2 and 6 set an interpolator, so any other code keeps the animator's
     * default.
     */
    public static int ANIMATORTYPE_CONSTANTSPEED = 1;
    public static int ANIMATORTYPE_ACCELERATE = 2;
    public static int ANIMATORTYPE_SHOWTOHIDE = 3;
    public static int ANIMATORTYPE_HIDETOSHOW = 4;
    public static int ANIMATORTYPE_BOUNCE = 6;

    /**
     * Start position copied from the last rectangle passed in. Each call keeps its own reference
     * to the copy it made, so its listeners read that copy.
     */
    private static RectF rectFTemp;

    public static AnimatorSet creatValueAnimator(final DoodleView drawView, final Paint paint,
                                         final int type, long timedu,
                                         final RectF rectF, final float dx, final float dy) {
        // 记录起始矩形
        if (rectF != null) {
            rectFTemp = new RectF();
            rectFTemp.left = rectF.left;
            rectFTemp.top = rectF.top;
            rectFTemp.right = rectF.right;
            rectFTemp.bottom = rectF.bottom;
        }
        // When rectF is null, the copy from an earlier call stays in rectFTemp and is captured
        // here, but only the listeners that write rectF read it.
        final RectF startRect = rectFTemp;

        // 组合动画
        AnimatorSet animSetXY = new AnimatorSet();

        ValueAnimator xAnimator = null;
        ValueAnimator yAnimator = null;
        // 透明
        if (type == ANIMATORTYPE_SHOWTOHIDE) {
            // Alpha spans the full 0..255 range, and the listener truncates each frame value to
            // int.
            xAnimator = ValueAnimator.ofFloat(255, 0);
        } else if (type == ANIMATORTYPE_HIDETOSHOW) {
            xAnimator = ValueAnimator.ofFloat(0, 255);
        } else {
            // Movement values are offsets from the start, not absolute positions. With left 10,
            // right 50 and dx 30, a frame value of 15 gives left 25 and right 65.
            xAnimator = ValueAnimator.ofFloat(0, dx);
            yAnimator = ValueAnimator.ofFloat(0, dy);
            yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rectF.top = startRect.top + (Float) animation.getAnimatedValue();
                    rectF.bottom = startRect.bottom + (Float) animation.getAnimatedValue();
                }
            });
        }
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // rectF is checked first, so paint alpha changes only when no rectangle was
                // passed, and refresh runs on every frame either way.
                if (rectF != null) {
                    rectF.left = startRect.left + (Float) animation.getAnimatedValue();
                    rectF.right = startRect.right + (Float) animation.getAnimatedValue();
                } else if (paint != null) {
                    paint.setAlpha((int) ((Float) animation.getAnimatedValue()).floatValue());
                }
                drawView.refresh();
            }
        });

        if (type == ANIMATORTYPE_CONSTANTSPEED) {
            xAnimator.setInterpolator(new LinearInterpolator());
            if (yAnimator != null) {
                yAnimator.setInterpolator(new LinearInterpolator());
            }
        } else if (type == ANIMATORTYPE_ACCELERATE) {
            xAnimator.setInterpolator(new AccelerateInterpolator(2));
            if (yAnimator != null) {
                yAnimator.setInterpolator(new AccelerateInterpolator(2));
            }
        } else if (type == ANIMATORTYPE_BOUNCE) {
            xAnimator.setInterpolator(new BounceInterpolator());
            if (yAnimator != null) {
                yAnimator.setInterpolator(new BounceInterpolator());
            }
        }

        // Setting the duration on the set applies it to every child animator.
        animSetXY.setDuration(timedu);

        if (yAnimator != null) {
            yAnimator.setDuration(timedu);
        }

        if (yAnimator != null) {
            animSetXY.playTogether(xAnimator, yAnimator);
        } else {
            animSetXY.playTogether(xAnimator);
        }
        return animSetXY;
    }

}
