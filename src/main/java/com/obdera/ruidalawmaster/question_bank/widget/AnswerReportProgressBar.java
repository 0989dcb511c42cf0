/*
 * Draws a ring-shaped progress indicator. A full ring in bgColor is drawn first, then an arc in
 * circleColor starts at the top and sweeps clockwise by mProgress degrees, so 360 fills the ring.
 * Callers set colours and stroke width with setCircleColor, and the inset and cap style with
 * setMarginSize. Progress is then set directly or through an overshooting animation. Until
 * setCircleColor is called, both colours are 0.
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

public class AnswerReportProgressBar extends View {


    private Paint mPaint = new Paint();
    private int mWidth;// 宽度
    private int mHeight;// 高度
    private float mProgress;
    private int paintWidth;
    private int circleColor;
    private int bgColor;

    /**
     * Inset from every edge, in pixels. Field initialisers run after the super constructor, so
     * getContext() is already available here.
     */
    int marginSize = DensityUtil2.dpToPx(getContext(),10);
    private boolean isRound;

    public AnswerReportProgressBar(Context context) {
        super(context);
    }

    public AnswerReportProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnswerReportProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleColor(int bg,int color,int paintWidth){
        // Both colour arguments are resource IDs resolved here. paintWidth is in dp and converted
        // to pixels in initPaint.
        this.circleColor = ContextCompat.getColor(getContext(),color);
        this.bgColor =  ContextCompat.getColor(getContext(),bg);
        this.paintWidth = paintWidth;
    }


    public void setMarginSize(int marginSize,boolean isRound) {
        // Stored as given in pixels, replacing the 10 dp default.
        this.marginSize = marginSize;
        this.isRound = isRound;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the ring has width only when the parent supplies a
        // bound.
        if (modeWidth == MeasureSpec.EXACTLY || modeWidth == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // Only an EXACTLY height is used as given; AT_MOST and UNSPECIFIED fall back to 15 dp.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public void draw(Canvas canvas) {
        // The paint is reset on every draw because the progress arc below leaves it set to
        // circleColor.
        initPaint();
        // The ring box is inset by marginSize on all sides. For example, a 200×200 view with a
        // margin of 20 draws the ring between 20 and 180.
        RectF rectF = new RectF(marginSize, marginSize, mWidth - marginSize, mHeight - marginSize);
        canvas.drawArc(rectF, 0, 360, false, mPaint);
        mPaint.setColor(circleColor);
        // -90 starts at twelve o'clock and a positive sweep runs clockwise, so a progress of 90
        // fills a quarter of the ring.
        canvas.drawArc(rectF, -90, mProgress, false, mPaint);
        super.draw(canvas);
    }


    private void initPaint() {
        mPaint.setColor(bgColor);// 设置背景颜色
        mPaint.setStyle(Paint.Style.STROKE);
        if(isRound){
            // The cap applies to both arcs and stays set on the shared paint for later draws.
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(DensityUtil2.dpToPx(getContext(),paintWidth));
    }

    private int dipToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 15 dp at density 2.75 gives 41.25 + 0.5 =
        // 41.75, which truncates to 41.
        return (int) (dp * scale + 0.5f * (dp >= 0 ? 1 : -1));
    }

    public void setProgress(final float progress) {
        this.mProgress = progress;
        invalidate();
    }

    public void setProgress(final float progress, final int duration) {
        if (duration <= 0) {
            setProgress(progress);
        } else {
            // Starts from the current sweep, so a new call continues from wherever the ring is
            // drawn now.
            ValueAnimator animator = ValueAnimator.ofFloat(mProgress, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // The overshoot carries the arc past the target before it settles back on it.
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(duration);
            animator.start();
            invalidate();
        }
    }
}
