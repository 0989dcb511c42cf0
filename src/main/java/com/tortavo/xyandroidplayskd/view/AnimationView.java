/*
 * Slides a RelativeLayout in and out when its visibility is set to VISIBLE or GONE. The
 * constructor reads duration and direction from XML attributes, then builds one show and one hide
 * TranslateAnimation from per-direction offsets. Hiding does not change visibility at once: the
 * view stays drawn until the hide animation ends and only then becomes GONE. Tapping the view
 * hides it unless click-close is off, and subclasses can hook in before offsets are chosen and
 * after each animation.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tortavo.xyandroidplayskd.R;

public class AnimationView extends RelativeLayout {
	private TranslateAnimation mHiddenAction;
	private TranslateAnimation mShowAction;
	private float fromXValueShow;
    private float toXValueShow;
    private float fromYValueShow;
    private float toYValueShow;
    private float fromXValueHide;
    private float toXValueHide;
    private float fromYValueHide;
    private float toYValueHide;
	/**
	 * The qxcdirection attribute value is matched against these, so 1 to 4 select top, bottom,
	 * right and left; any other value leaves every offset at 0, and the view appears and hides
	 * without moving.
	 */
	public int TOP = 1;
	public int BOTTOM = 2;
	public int RIGHT = 3;
	public int LEFT = 4;
	/**
	 * 动画时间 毫秒
	 */
	public int durationMillis = 200;
	public int direction = RIGHT;//动画方向
	private boolean isClickClose = true;

	/**
	 * The animations capture duration and offsets once, here, so changing durationMillis or
	 * direction afterwards does not change the slide.
	 */
	public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
		initView();
		initAnimationData();
	}

	public void setClickClose(boolean clickClose) {
		isClickClose = clickClose;
	}

	public AnimationView(Context context) {
		this(context, null);
    }

	public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	private void initAttrs(AttributeSet attrs){
        // With no attribute set, as from the one-argument constructor, the defaults apply: 200 ms
        // and BOTTOM, not the RIGHT field default.
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.QXCAnimationView);
        if (type != null) {
            durationMillis = type.getInteger(R.styleable.QXCAnimationView_qxcduration, 200);
            direction = type.getInt(R.styleable.QXCAnimationView_qxcdirection, BOTTOM);
        }
    }

	@Override
	public void setVisibility(int visibility) {
		// Only VISIBLE and GONE are handled; INVISIBLE, or a value equal to the current
		// visibility, is ignored and leaves the view unchanged. VISIBLE while the hide animation
		// is still pending is handled, so the view shows again instead of going GONE at its end.
		if (visibility == getVisibility() && (visibility != VISIBLE || getAnimation() != mHiddenAction)) return;
		if (visibility == VISIBLE) {
			clearAnimation();
			startAnimation(mShowAction);
			super.setVisibility(visibility);
		} else if (visibility == GONE) {
			clearAnimation();
			// super.setVisibility is not called here; GONE is applied in animationEnd(false) after
			// the slide finishes, so getVisibility still reports VISIBLE meanwhile.
			startAnimation(mHiddenAction);
		}
	}
	
	private void initView(){
		setClickable(true);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isClickClose)
					setVisibility(View.GONE);
			}
		});
	}
	
	private void initAnimationData(){
		setAnimationData();
		if(direction == TOP){
			/**
			 * 向上动画时：
			 * 起始位置就是相对于自身，终点位置就是相对于起始点。
			 */
			fromXValueShow = 0;
			toXValueShow = 0;
			fromYValueShow = -1f;
			toYValueShow = 0;
			
			fromXValueHide = 0;
			toXValueHide = 0;
			fromYValueHide = 0;
			toYValueHide = -1f;
		}else if(direction == BOTTOM){
			// Offsets are fractions of the view's own size: for BOTTOM, showing starts at 1f, one
			// full height below, so a 300 px tall view slides up 300 px to 0, and hiding runs the
			// other way.
			fromXValueShow = 0;
			toXValueShow = 0;
			fromYValueShow = 1f;
			toYValueShow = 0;
			
			fromXValueHide = 0;
			toXValueHide = 0;
			fromYValueHide = 0;
			toYValueHide = 1f;
		}else if(direction == RIGHT){
			fromXValueShow = 1f;
			toXValueShow = 0;
			fromYValueShow = 0;
			toYValueShow = 0;

			fromXValueHide = 0;
			toXValueHide = 1f;
			fromYValueHide = 0;
			toYValueHide = 0;
		}else if(direction == LEFT){
			fromXValueShow = -1f;
			toXValueShow = 0;
			fromYValueShow = 0;
			toYValueShow = 0;

			fromXValueHide = 0;
			toXValueHide = -1f;
			fromYValueHide = 0;
			toYValueHide = 0;
		}
		initAnimation();
	}

	/**
	 * Runs before direction is checked, so a subclass can change direction here and still get
	 * matching animations.
	 */
	protected void setAnimationData() {

	}

	private void initAnimation(){
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValueShow, Animation.RELATIVE_TO_SELF,
				toXValueShow, Animation.RELATIVE_TO_SELF, fromYValueShow, Animation.RELATIVE_TO_SELF, toYValueShow);
		// Only the show animation decelerates; the hide animation keeps the default interpolator.
		mShowAction.setInterpolator(new DecelerateInterpolator());
		mShowAction.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animationEnd(true);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mShowAction.setDuration(durationMillis);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValueHide, Animation.RELATIVE_TO_SELF,
				toXValueHide, Animation.RELATIVE_TO_SELF, fromYValueHide, Animation.RELATIVE_TO_SELF, toYValueHide);
		mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationEnd(false);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		mHiddenAction.setDuration(durationMillis);
	}

	/**
	 * Only the hide end makes the view GONE; both ends then call the public animationEnd hook.
	 */
	private void animationEnd(boolean isShow){
		if(!isShow)
			super.setVisibility(GONE);
		animationEnd();
	}

	public void animationEnd() {

	}

}
