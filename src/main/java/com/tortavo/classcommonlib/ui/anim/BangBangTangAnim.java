/*
 * Plays a one-shot frame animation with sound: initView hides the view and takes the
 * AnimationDrawable from the image's background, and initData registers a sound under key 1.
 * startAnim shows the view, starts the frames, slides the image in over 3 s and plays the sound; 4
 * s later stopAnim slides it out over 2 s, and 2 s after that the frames stop, the view hides and
 * the play flag clears.
 */
package com.tortavo.classcommonlib.ui.anim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.audio.AudioSound;
import com.tortavo.classcommonlib.view.base.BaseRelativeLayout;

public class BangBangTangAnim extends BaseRelativeLayout {
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startAnim and cleared only at the end of the stop sequence, so calls to startAnim
     * during the roughly six-second cycle are ignored.
     */
    private boolean isAnimPlay = false;

    public BangBangTangAnim(Context context) {
        super(context);
    }

    public BangBangTangAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BangBangTangAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        setVisibility(GONE);
        imageView = (ImageView) bindViewId(R.id.bangbangtang_iv);
        // The image's background must be an animation-list drawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bangbangtang_anim;
    }

    @Override
    protected void initData() {
        // Key 1 here must match the key passed to play in startAnim.
        AudioSound.getInstance().addSound(getContext(), 1, R.raw.bangbangtang);
    }


    public void startAnim() {
        if (isAnimPlay)
            return;
        isAnimPlay = true;
        setVisibility(VISIBLE);
        showAnim();
        AudioSound.getInstance().play(1);
    }

    private void showAnim() {
        animationDrawable.start();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bangbangtang_anim_in);

        animation.setDuration(3000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        animation.setFillAfter(true);

        imageView.startAnimation(animation);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAnim();
            }
        }, 4000);
    }

    public void stopAnim() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bangbangtang_anim_out);

        animation.setDuration(2000);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Fill-after holds the image at the end of the exit animation until the delayed step hides
        // the whole view.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                setVisibility(GONE);
                isAnimPlay = false;
            }
        }, 2000);
    }
}
