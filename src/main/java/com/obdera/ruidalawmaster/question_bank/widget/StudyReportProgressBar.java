/*
 * Draws a ring-shaped progress indicator: a full background circle in one colour, then a
 * foreground arc in another that starts at twelve o'clock and sweeps clockwise by mProgress
 * degrees, so 360 fills the ring. setCircleColor must supply the colours and stroke width first;
 * until then both colours are 0, which is fully transparent. setProgress either jumps to a value
 * or animates to it with an overshoot, redrawing on every step.
 */
package com.obdera.ruidalawmaster.question_bank.widget;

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

/**
 * 学习报告页面自绘画
 */
public class StudyReportProgressBar extends View {

    private Paint mPaint = new Paint();
    /**
     * Sweep angle in degrees, not a percentage; e.g. 180 draws half the ring.
     */
    private float mProgress;//进度 用于控制进度
    private int mWidth;//控件的宽度
    private int mHeight;//控件的高度
    private int paintWidth;//单位：dp 宽度
    private int circleColor;//前景
    private int bgColor;//背景

    public StudyReportProgressBar(Context context) {
        super(context);
    }


    public StudyReportProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StudyReportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The first argument is the background colour resource and the second the foreground;
     * paintWidth is in dp and is converted at draw time.
     */
    public void setCircleColor(int id,int colorId, int paintWidth) {
        this.circleColor = ContextCompat.getColor(getContext(), colorId);
        this.bgColor = ContextCompat.getColor(getContext(), id);
        this.paintWidth = paintWidth;
    }




    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width follows the parent's size for EXACTLY and AT_MOST and collapses to 0 when
        // UNSPECIFIED; height defaults to 15 dp unless it is given exactly.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            mWidth = wSize;
        } else {
            mWidth = 0;
        }
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = hSize;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super.onMeasure stored; the arc rectangle uses these same fields, so a
        // non-square size draws an oval.
        setMeasuredDimension(mWidth, mHeight);
    }


    @Override
    public void draw(Canvas canvas) {
        // Resets the paint colour to bgColor on every frame, because the previous frame left it at
        // circleColor.
        initPaint();
        // Insets the oval by half the stroke because a stroke is centred on its path; e.g.
        // paintWidth 10 gives a 5 dp inset, so the 10 dp stroke stays inside the view. Integer
        // halving drops the remainder for odd widths.
        int arcSize = DensityUtil2.dpToPx(getContext(), paintWidth / 2);
        RectF rectF = new RectF(arcSize, arcSize, mWidth - arcSize, mHeight - arcSize);
        canvas.drawArc(rectF,0, 360, false, mPaint);
        mPaint.setColor(circleColor);
        canvas.drawArc(rectF, -90, mProgress, false, mPaint);

        super.draw(canvas);
    }



    private void initPaint() {
        mPaint.setColor(bgColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DensityUtil2.dpToPx(getContext(), paintWidth));
    }


    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; e.g. 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, which
        // truncates to 41 px.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     *
     * @param progress 进度
     * @param ms 时间 毫秒
     */
    public void setProgress(float progress, int ms) {
        if (ms <= 0) {
            setProgress(progress);
        } else {
            // Starts from the current sweep, so a second call continues from wherever the ring
            // currently is.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(mProgress, progress);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // The overshoot interpolator carries the sweep past the target before it settles; e.g.
            // animating to 270 briefly draws beyond 270.
            valueAnimator.setInterpolator(new OvershootInterpolator());
            valueAnimator.setDuration(ms);
            valueAnimator.start();
            invalidate();
        }
    }
}
