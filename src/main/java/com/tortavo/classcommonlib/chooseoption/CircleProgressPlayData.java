/*
 * A progress ring used for result display. It draws a filled inner circle, a full white background
 * ring, and a teal arc clockwise from 12 o'clock whose sweep is progress out of 100. Sizes default
 * to pixel radius 70 and stroke 10 until setData replaces them. The constructors build the
 * defaults first and the paints second, so the paints pick up the default colors and stroke.
 * setData needs those paints to exist already.
 */
package com.tortavo.classcommonlib.chooseoption;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼图背景展示
 */
public class CircleProgressPlayData extends View {
    // 外边原半径，默认70
    private float mRadius;
    // 外环宽度，默认10
    private float mStrokeWidth;
    // 内圆颜色
    private int mCircleColor;
    // 画外圆的画笔
    private Paint mCirclePaint;
    // 画外圆环的画笔
    private Paint mRingPaint;
    // 画外圆环背景的画笔
    private Paint mRingPaintBg;
    // 外环半径，根据外圆环半径（默认70）和外环宽度（默认10）计算得出
    private float mRingRadius;
    // 总进度
    private int mTotalProgress = 100;
    // 当前进度
    private float mProgress;
    // 外边环颜色
    private int mRingColor;
    // 外边环背景颜色
    private int mRingBgColor;
    // 控件的圆心x坐标
    private int mXCenter;
    // 控件的圆心Y坐标
    private int mYCenter;

    public CircleProgressPlayData(Context context) {
        super(context);
        initData();
        initVariable();
    }

    public CircleProgressPlayData(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
        initVariable();
    }

    public CircleProgressPlayData(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
        initVariable();
    }

    private void initData() {
        mRadius = 70;
        mStrokeWidth = 10;
        mCircleColor = Color.parseColor("#FFFFFF");
        mRingColor = Color.parseColor("#45D5D2");
        mRingBgColor = Color.parseColor("#FFFFFF");

        // By default the ring's centre line sits at 70 + 5 = 75, so its 10-wide stroke covers 70
        // to 80 and meets the inner circle's edge.
        mRingRadius = mRadius + mStrokeWidth / 2f;
    }

    /**
     * outerRadius is the ring's outer edge and posicao is the stroke width. For example, 40 and 4
     * give an inner radius of 36 and a ring centre of 38, so the stroke covers 36 to 40.
     */
    public void setData(float outerRadius, float posicao) {
        mStrokeWidth = posicao;
        mRadius = outerRadius - mStrokeWidth;
        mRingRadius = outerRadius - mStrokeWidth / 2f;
        mRingPaintBg.setStrokeWidth(posicao);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // Rounded caps are set only on the progress paint, so the ends of the arc are rounded
        // while the background ring is not.
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);// 把画笔改为圆形
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The centre is recomputed from getWidth and getHeight on each draw and follows any size
        // change.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        // A bounding square of side twice mRingRadius, centred on the view. Its right and bottom
        // equal centre + mRingRadius.
        RectF oval = new RectF();// position，设定弧的矩形范围
        oval.left = mXCenter - mRingRadius;
        oval.top = mYCenter - mRingRadius;
        oval.right = mXCenter - mRingRadius + mRingRadius * 2;
        oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        // A full 360° ring in the background color sits under the progress arc.
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);

        // A progress of zero or less draws no arc at all.
        if(mProgress>0){
            RectF oval2 = new RectF();// position，设定弧的矩形范围
            oval2.left = mXCenter - mRingRadius;
            oval2.top = mYCenter - mRingRadius;
            oval2.right = mXCenter - mRingRadius + mRingRadius * 2;
            oval2.bottom = mYCenter - mRingRadius + mRingRadius * 2;
            // The sweep is progress / 100 × 360 starting from −90°, the top. For example, 50 gives
            // 180°, ending at the bottom. Values of 100 or more close the full ring.
            canvas.drawArc(oval2, -90, mProgress / mTotalProgress * 360, false, mRingPaint);
        }
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
        // postInvalidate schedules a redraw, and it may be called from any thread.
        postInvalidate();
    }

    public void setCircleColor(String colorHex) {
        // An invalid hex string makes Color.parseColor throw before the paint color is changed.
        mCircleColor = Color.parseColor(colorHex);
        mCirclePaint.setColor(mCircleColor);
        postInvalidate();
    }
}
