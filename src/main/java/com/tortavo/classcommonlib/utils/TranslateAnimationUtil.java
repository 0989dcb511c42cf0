/*
 * Wraps a linear TranslateAnimation built from an AnimationBuilder. build() copies the builder's
 * values and creates the animation at once, so every setter must be called before build(); later
 * builder changes have no effect. start() plays it on the view, and when it ends the listener
 * runs, the animation is cleared and the view's x and y are set to endX and endY. Unset builder
 * values stay 0, so a missing duration makes the animation end at once.
 */
package com.tortavo.classcommonlib.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 平移动画工具类
 */
public class TranslateAnimationUtil {
        private View view;
        private float startX;
        private float startY;
        private float endX;
        private float endY;
        private long durationMillis;

        /**
         * Created once in the constructor and reused, so start() can be called again to replay the
         * same movement.
         */
        private TranslateAnimation translateAnimation;

        public interface AnimationListener {
            void onFinished();
        }
        AnimationListener animationListener;

        public TranslateAnimationUtil(AnimationBuilder animationBuilder) {
            view = animationBuilder.view;
            startX = animationBuilder.startX;
            startY = animationBuilder.startY;
            endX = animationBuilder.endX;
            endY = animationBuilder.endY;
            durationMillis = animationBuilder.durationMillis;
            animationListener = animationBuilder.animationListener;

            initAnimation();
        }

        private void initAnimation() {
            // The constructor's order is fromX, toX, fromY, toY, so the builder's start/end pairs
            // are interleaved here.
            translateAnimation = new TranslateAnimation(startX, endX, startY, endY);
            translateAnimation.setDuration(durationMillis);
            //动画停留在结束位置
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new LinearInterpolator());

            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener is called before the view is repositioned, so code in
                    // onFinished still sees the view's earlier x and y.
                    if (animationListener != null) {
                        animationListener.onFinished();
                    }
                    // clearAnimation removes the fill-after transform; setX and setY then place
                    // the view at endX and endY.
                    view.clearAnimation();
                    //设置动画结束位置
                    view.setX(endX);
                    view.setY(endY);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        public void start() {
            // With no view set in the builder, start() does nothing.
            if (view != null && translateAnimation != null) {
                view.startAnimation(translateAnimation);
            }
        }

        /**
         * Fields are package-private so the constructor reads them directly; each setter returns
         * this for chaining, e.g. new
         * AnimationBuilder().view(v).endX(200).durationMillis(300).build().start().
         */
        public static class AnimationBuilder {
            View view;
            float startX;
            float startY;
            float endX;
            float endY;
            long durationMillis;
            AnimationListener animationListener;

            public AnimationBuilder view(View view) {
                this.view = view;
                return this;
            }

            public AnimationBuilder startX(float startX) {
                this.startX = startX;
                return this;
            }

            public AnimationBuilder startY(float startY) {
                this.startY = startY;
                return this;
            }

            public AnimationBuilder endX(float endX) {
                this.endX = endX;
                return this;
            }

            public AnimationBuilder endY(float endY) {
                this.endY = endY;
                return this;
            }

            public AnimationBuilder durationMillis(long durationMillis) {
                this.durationMillis = durationMillis;
                return this;
            }

            public AnimationBuilder listener(AnimationListener animationListener) {
                this.animationListener = animationListener;
                return this;
            }

            public TranslateAnimationUtil build() {
                return new TranslateAnimationUtil(this);
            }
        }
}
