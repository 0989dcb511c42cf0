/*
 * Wraps one GifImageView loaded with a GIF resource and sized in dp. Helpers place it inside a
 * RelativeLayout by its margins, scale those margins, and start, stop or seek the GIF.
 * play(loopNum) limits the loop count and reports onComplete to the OnGifAnimListener after the
 * last loop, while plain play() gives no such callback. createByNum makes several identical
 * objects from one resource.
 */
package com.tortavo.classcommonlib.gifanim;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifAnimObj {
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private int w = 0;
    private int h = 0;
    private GifImageView gifImageView;
    private GifDrawable gifDrawable;
    private int _loopNum = 0;


    public void setOnGifAnimListener(OnGifAnimListener onGifAnimListener) {
        this.onGifAnimListener = onGifAnimListener;
    }

    private OnGifAnimListener onGifAnimListener;


    public GifAnimObj(Context context, int resId, int w, int h) {
        gifImageView = new GifImageView(context);
        // Width and height arrive in dp and are stored in pixels, so getW and getH return pixel
        // values.
        this.w = DensityUtil.dp2px(context, w);
        this.h = DensityUtil.dp2px(context, h);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.w, this.h);
        gifImageView.setLayoutParams(layoutParams);
        gifImageView.setImageResource(resId);
        // This stays null when the resource does not decode to a GifDrawable; play, stop and
        // seekFrame then do nothing.
        gifDrawable = gifImageView.getDrawable() instanceof GifDrawable ? (GifDrawable) gifImageView.getDrawable() : null;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void reversalAnim() {
        if (this.gifImageView != null) {
            this.gifImageView.setScaleX(-1);
            this.gifImageView.setScaleX(-1);
        }
    }

    public int getW() {
        return this.w;
    }

    public int getH() {
        return this.h;
    }

    public GifImageView getGifImageView() {
        return this.gifImageView;
    }

    /**
     * The position is read back from the RelativeLayout margins, so the view must keep the
     * RelativeLayout.LayoutParams set in the constructor.
     */
    public int getLeft() {
        return ((RelativeLayout.LayoutParams) gifImageView.getLayoutParams()).leftMargin;
    }

    public int getTop() {
        return ((RelativeLayout.LayoutParams) gifImageView.getLayoutParams()).topMargin;
    }

    public static GifAnimObj create(Context context, int resId, int w, int h) {
        GifAnimObj obj = new GifAnimObj(context, resId, w, h);
        return obj;
    }

    public static List<GifAnimObj> createByNum(Context context, int resId, int w, int h, int num) {
        List<GifAnimObj> gifImageViewList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            GifAnimObj gifImageView = create(context, resId, w, h);
            gifImageViewList.add(gifImageView);
        }
        return gifImageViewList;
    }

    /*开始播放*/
    public void play() {
        // Resetting the count to 0 makes the shared listener ignore completions, and removing the
        // listener stops onComplete from firing for this run.
        this._loopNum = 0;
        if (gifDrawable == null) return;
        gifDrawable.removeAnimationListener(_animationListener);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    /*播放次数*/
    public void play(int loopNum) {
        this._loopNum = loopNum;
        if (gifDrawable == null) return;
        // The loop limit comes from loopNum. With 0, the listener below returns early, so
        // onComplete is never called.
        this.gifDrawable.setLoopCount(loopNum);
        this.gifDrawable.addAnimationListener(_animationListener);
        if (gifDrawable != null) {
            gifDrawable.start();
        }
    }

    public void stop() {
        this._loopNum = 0;
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    // 更新位置
    public void updatePosition(int leftMargin, int topMargin) {
        if (gifImageView == null) {
            return;
        }
        // A compound assignment of int times float truncates back to int: for example, leftMargin
        // 101 with scaleX 0.5 gives 50.
        leftMargin *= scaleX;
        topMargin *= scaleY;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        gifImageView.setLayoutParams(layoutParams);
    }

    /**
     * Unlike updatePosition, this sets the margins exactly as given, with no scaling.
     */
    public void setPosition(int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gifImageView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        gifImageView.setLayoutParams(layoutParams);
    }


    // 跳到第几帧
    public void seekFrame(int frame) {
        if (gifDrawable != null) {
            gifDrawable.seekToFrame(frame);
        }
    }

    private AnimationListener _animationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            if (_loopNum == 0) {
                return;
            }
            // This fires once the reported loop number reaches one less than the requested count;
            // with play(3), it fires when loopNumber is 2.
            if (loopNumber >= _loopNum - 1 && onGifAnimListener != null) {
                onGifAnimListener.onComplete();
            }
        }
    };

    public interface OnGifAnimListener {
        public void onComplete();
    }
}
