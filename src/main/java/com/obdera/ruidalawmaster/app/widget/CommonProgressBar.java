/*
 * Draws a circular progress ring: a full background ring in one colour and, over it, an arc in
 * another colour starting at 12 o'clock. The progress value is used directly as the sweep angle in
 * degrees, so 90 draws a quarter ring and 360 a full one. setCircleColor must be called first;
 * until then both colours are 0 and the stroke width is 0 dp.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.common.util.DensityUtil2;

public class CommonProgressBar extends View {
    private Paint mPaint = new Paint();
    private int circleColor, bgColor;
    private int paintWidth;
    private int mWidth, mHeight;
    private float mProgress;

    public CommonProgressBar(Context context) {
        super(context);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both colour arguments are colour resource ids resolved here, background first; paintWidth is
     * in dp and converted at draw time.
     */
    public void setCircleColor(int bgColor, int circleColor, int paintWidth) {
        this.circleColor = ContextCompat.getColor(getContext(), circleColor);
        this.bgColor = ContextCompat.getColor(getContext(), bgColor);
        this.paintWidth = paintWidth;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width follows the parent's size for EXACTLY and AT_MOST and is 0 when UNSPECIFIED;
        // height is 15 dp unless given exactly. The ring's oval uses both, so unequal sizes draw
        // an ellipse.
        if (widthModel == MeasureSpec.EXACTLY || widthModel == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        if (heightModel == MeasureSpec.AT_MOST || heightModel == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSize;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        initPaint();
        float percent = mProgress;
        // Insets the oval by half the stroke so the stroke, centred on the oval's edge, stays
        // inside the view; paintWidth / 2 is integer division, so 5 dp gives a 2 dp inset.
        int offset = DensityUtil2.dip2px(getContext(), paintWidth / 2);
        RectF rectF = new RectF(offset, offset, mWidth - offset, mHeight - offset);
        //画底色
        canvas.drawArc(rectF, 0, 360, false, mPaint);
        mPaint.setColor(circleColor);
        canvas.drawArc(rectF, -90, percent, false, mPaint);
        // The ring is painted before super.draw(), so a background set on this view is drawn over
        // it.
        super.draw(canvas);
    }

    private void initPaint() {
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DensityUtil2.dip2px(getContext(), paintWidth));
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, truncated to
        // 41 px.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    public void setProgress(float percent) {
        mProgress = percent;
        invalidate();
    }

    /**
     * 加一个动画
     */
    public void setProgress(float percent, int duration) {
        if (duration <= 0)
            setProgress(percent);
        else {
            // Animates from the current value; the overshoot interpolator carries it past the
            // target before settling, so 0 to 180 briefly exceeds 180 degrees. Each call starts
            // its own animator, and one still running keeps writing mProgress until it ends.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(mProgress, percent);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();

                }
            });
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(duration);
            valueAnimator.start();
            invalidate();
        }


    }
}
