/*
 * A sliding container that animates its single child in or out whenever its visibility changes
 * between VISIBLE and GONE. The slide direction and duration are read when initAnimationData runs,
 * and that method builds one show animation and one hide animation. setVisibility starts the
 * matching animation. For a hide, GONE is only applied once the hide animation has finished, and
 * then the animationEnd hook is called. Subclasses can change the direction and duration in
 * setAnimationData, and can react to the end of an animation in animationEnd().
 */
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;

/**
 * 通用的动画布局，具体使用需要具体拓展，这里只提供了简单的功能
 */
public class AnimationView extends RelativeLayout {

    /**
     * Values for direction; initAnimationData compares against these, and any other value leaves
     * the offsets as they were, which is all zeros on the first call, so the child does not move.
     */
    public static final int TOP = 1;//从上往下
    public static final int BOTTOM = 2;//从下往上
    public static final int RIGHT = 3;//从右往左
    public static final int LEFT = 4;//从左往右

    /**
     * 动画方向
     */
    public int direction = RIGHT;
    /**
     * 动画时长
     */
    public int durationMillis = 400;
    /**
     * Both animations are built once per initAnimationData call, so changing direction or
     * durationMillis later has no effect until initAnimationData is called again.
     */
    private TranslateAnimation mShowAction;//显示动画
    private TranslateAnimation mHiddenAction;//隐藏动画

    /**
     * 显示动画起始偏移值
     */
    private float fromXValueShow, fromYValueShow, toXValueShow, toYValueShow;
    /**
     * 隐藏动画起始偏移值
     */
    private float fromXValueHide, fromYValueHide, toXValueHide, toYValueHide;


    /**
     * Every constructor does the same two steps; overrides of setAnimationData therefore run
     * during construction, before any subclass field initializers.
     */
    public AnimationView(Context context) {
        super(context);
        initView();
        initAnimationData();
    }

    public AnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAnimationData();
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAnimationData();
    }

    private void initView() {
        // Inflates view_animation into this layout; setVisibility only animates when this leaves
        // exactly one child.
        LayoutInflater.from(getContext()).inflate(R.layout.view_animation, this);
        setClickable(true);
        // Tapping anywhere on the view goes through the overridden setVisibility, so it slides the
        // child out rather than hiding it at once.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * 初始化动画数据，根据动画方向设置显示和隐藏动画的偏移值
     */
    public void initAnimationData() {
        // Called before the direction switch, so a subclass can set direction or durationMillis
        // here and have them used below.
        setAnimationData();
        if (direction == TOP) {
            fromXValueShow = 0;
            toXValueShow = 0;
            fromYValueShow = -1f;
            toYValueShow = 0;
            fromXValueHide = 0;
            toXValueHide = 0;
            fromYValueHide = 0;
            toYValueHide = -1;
        } else if (direction == BOTTOM) {
            fromXValueShow = 0;
            toXValueShow = 0;
            fromYValueShow = 1f;
            toYValueShow = 0;
            fromXValueHide = 0;
            toXValueHide = 0;
            fromYValueHide = 0;
            toYValueHide = 1;
        } else if (direction == RIGHT) {
            // RIGHT example: the show slides x from 1 to 0 (enters from one full width to the
            // right), and the hide slides x from 0 to 1 (leaves to the right).
            fromXValueShow = 1f;
            toXValueShow = 0;
            fromYValueShow = 0;
            toYValueShow = 0;
            fromXValueHide = 0;
            toXValueHide = 1f;
            fromYValueHide = 0;
            toYValueHide = 0;
        } else if (direction == LEFT) {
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
     * 需要时具体子类实现
     */
    protected void setAnimationData() {
    }

    /**
     * 初始动画参数
     */
    private void initAnimation() {
        // RELATIVE_TO_SELF makes each value a fraction of the child's own size, so 1f means one
        // full width or height.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValueShow, Animation.RELATIVE_TO_SELF, toXValueShow,
                Animation.RELATIVE_TO_SELF, fromYValueShow, Animation.RELATIVE_TO_SELF, toYValueShow);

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
        // durationMillis is copied into the animation now, not read each time an animation starts.
        mShowAction.setDuration(durationMillis);
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXValueHide, Animation.RELATIVE_TO_SELF, toXValueHide,
                Animation.RELATIVE_TO_SELF, fromYValueHide, Animation.RELATIVE_TO_SELF, toYValueHide);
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
     * 隐藏或显示动画结束
     */
    private void animationEnd(boolean isShow) {
        // Only the hide path sets GONE here, after the slide-out has played; the show path has
        // already made the view VISIBLE in setVisibility.
        if (!isShow) {
            super.setVisibility(View.GONE);
        }
        animationEnd();
    }

    /**
     * 动画结束回调，具体使用时可以重写该方法
     */
    public void animationEnd() {
    }

    /**
     * 不带动画的设置View 显示或隐藏
     *
     * @param visibility 显示或隐藏 ：取值如普通的： View.VISIBLE，View.GONE
     */
    public void setVisibilityNoAnim(int visibility) {
        // Calls the plain View implementation, skipping the animation override.
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // While a hide animation runs, the view is still VISIBLE, so a second GONE passes this
        // check and restarts the hide.
        if (visibility == getVisibility()) {
            return;
        }
        // With zero or several children there is nothing single to slide, so the change is applied
        // directly.
        if (getChildCount() == 1) {
            if (visibility == VISIBLE) {
                // Clearing first stops a running show or hide so the new animation starts from its
                // own start offset.
                getChildAt(0).clearAnimation();
                getChildAt(0).startAnimation(mShowAction);
                super.setVisibility(visibility);
            } else if (visibility == GONE) {
                getChildAt(0).clearAnimation();
                getChildAt(0).startAnimation(mHiddenAction);
            } else {
                // INVISIBLE and any other value are applied at once with no animation.
                super.setVisibility(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    /**
     * 实现切换显示和隐藏
     */
    public void switchShowAndHiden() {
        // INVISIBLE counts as not visible here, so toggling from INVISIBLE shows the view.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
