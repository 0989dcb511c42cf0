/*
 * Builds view animations and reports their progress to an optional OnAnimatorListener.
 * creatMoveAnimation returns an unstarted 500 ms translate wrapped in an AnimationSet that
 * forwards start, end and repeat callbacks. The two property helpers drive a 1-to-100
 * ValueAnimator for 200 ms. On each frame they write a value between a and b into the target's
 * layout width or height, then request a new layout.
 */
package com.tortavo.classcommonlib.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimatorUtils {

	//创建移动的动画
	public static Animation creatMoveAnimation(float x,float nx,float y,float ny,final OnAnimatorListener listener) {
		AnimationSet animationSet = new AnimationSet(true);
		// The constructor order is fromX, toX, fromY, toY. As called here, the view moves from
		// (x,y) to (nx,ny).
		TranslateAnimation translateAnimation = new TranslateAnimation(x,nx,y,ny);
		translateAnimation.setDuration(500);
		translateAnimation.setRepeatCount(0);//设置重复次数
		animationSet.addAnimation(translateAnimation);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (listener!=null){
					listener.onAnimationStart();
				}
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (listener!=null){
					listener.onAnimationEnd();
				}
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				if (listener!=null){
					listener.onAnimationRepeat();
				}
			}
		});
		// Not started here; the caller has to run it on a view, and only then do the listener
		// callbacks fire.
		return animationSet;
	}
	public static void startPropertyAnimation(final View target,final int a,final int b,final OnAnimatorListener listener){
		final IntEvaluator intEvaluator = new IntEvaluator();
		// Ticks 1..100 are turned into a fraction, so the first frame is already 1% of the way
		// from a to b rather than at a.
		ValueAnimator anim = ValueAnimator.ofInt(1,100);
		anim.setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int currentValue = (int) animation.getAnimatedValue();
				float fraction = currentValue  / 100f;
				// IntEvaluator returns a + fraction * (b - a): with a = 100, b = 300 and tick 50
				// the width is 200, and tick 100 lands exactly on b. The target must already have
				// layout params.
				target.getLayoutParams().width = intEvaluator.evaluate(fraction,a,b);
				target.requestLayout();
			}
		});
		// Only start and end are forwarded, so onAnimationRepeat is never called from this method.
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener!=null){
					listener.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener!=null){
					listener.onAnimationEnd();
				}
			}
		});
		anim.start();
	}
	public static void startPropertyHeightAnimation(final View target,final int a,final int b,final OnAnimatorListener listener){
		final IntEvaluator intEvaluator = new IntEvaluator();
		ValueAnimator anim = ValueAnimator.ofInt(1,100);
		anim.setDuration(200);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int currentValue = (int) animation.getAnimatedValue();
				float fraction = currentValue  / 100f;
				target.getLayoutParams().height = intEvaluator.evaluate(fraction,a,b);
				target.requestLayout();
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener!=null){
					listener.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener!=null){
					listener.onAnimationEnd();
				}
			}
		});
		anim.start();
	}

	public interface OnAnimatorListener{
		void onAnimationStart();
		void onAnimationEnd();
		void onAnimationRepeat();
	}
}
