/*
 * Custom view that draws a circular progress indicator: a background ring, a progress arc in one
 * of three styles, and a centred percentage. Size is taken from getWidth alone, so the drawing
 * assumes a square view. setProgress clamps the value to max and calls postInvalidate, so it can
 * be called off the UI thread. The other setters only change fields and take effect on the next
 * redraw.
 */
package com.obdera.ruidalawmaster.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class PersonalRoundProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环颜色
     */
    private int roundColor;

    /**
     * 圆环进度的颜色
     */
    private int roundProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;

    /**
     * 进度的风格：0 空心，1 实心扇形，2 自下而上填充
     */
    private int style;

    public PersonalRoundProgressBar(Context context) {
        this(context, null);
    }

    public PersonalRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; attrs is not read, so the appearance always starts from
     * initDefaults and can only be changed through the setters.
     */
    public PersonalRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        initDefaults();
    }

    /**
     * Colours are ARGB ints. progress keeps its field default of 0.
     */
    private void initDefaults() {
        roundColor = 0xFFFDBA14;
        roundProgressColor = 0xFFFC8B0D;
        textColor = 0xFF00FF00;
        textSize = 15;
        roundWidth = 5;
        max = 100;
        textIsDisplayable = true;
        style = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        float centreF = centre;
        // Pulls the radius in by half the stroke so the ring stays inside the view; e.g. width 100
        // and roundWidth 5 give centre 50 and radius (int) 47.5 = 47.
        int radius = (int) (centreF - roundWidth / 2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        // Style 2 fills the whole background disc, and the progress segment is painted over it.
        if (style == 2) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置实心
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centreF, centreF, radius, paint); //画出圆环
        Log.e("log", centre+"");
        paint.setStrokeWidth(roundWidth);
        /**
         * 画圆弧进度
         */
        paint.setColor(roundProgressColor);

        // Same circle as the background ring, so the arc lies exactly on it.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        // Guards the integer divisions below; with max 0 no arc is drawn, and the float division
        // for the text gives NaN, which casts to 0 and hides the label.
        if (max > 0)
        switch (style) {
            case 0:{
                paint.setStyle(Paint.Style.STROKE);

                // Integer sweep from 0 degrees (3 o'clock) clockwise; e.g. progress 25 of 100
                // gives 360 * 25 / 100 = 90 degrees.
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if(progress !=0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            case 2:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0){
                    // Centres the arc on 90 degrees (the bottom) so the filled chord rises as
                    // progress grows. With 25 of 100, sweep 90 and half 45 start at 45 and cover
                    // 45 to 135. With 75, sweep 270 and half 135 start at 360 - 45 = 315.
                    int degree = 360 * progress/ max/2;
                    int startDegree;
                    if (degree < 90){
                        startDegree = Math.abs(90- degree);
                    }else{
                        startDegree = 360 - Math.abs(90- degree);
                    }
                    canvas.drawArc(oval, startDegree, 360 * progress / max, false, paint);
                }
                break;
        }

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Float division keeps fractions; the cast truncates, e.g. 2 of 3 gives 66.
        int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (textIsDisplayable && percent != 0) {
            // The x position centres the measured text. Adding textSize / 2 to the baseline
            // roughly centres it vertically. A 0 percent is never shown.
            canvas.drawText(percent + "%", centreF - textWidth / 2, centreF + textSize / 2, paint); //画出进度百分比
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // A new max does not re-clamp the current progress or trigger a redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, e.g. 150 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues a redraw from any thread.
            postInvalidate();
        }

    }

    public int getCircleColor() {
        return roundColor;
    }

    public void setCircleColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getCircleProgressColor() {
        return roundProgressColor;
    }

    public void setCircleProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextIsDisplayable(boolean isTextIsDisplayable) {
        this.textIsDisplayable = isTextIsDisplayable;
    }

    /**
     * Styles 0, 1 and 2 match the switch in onDraw; any other value draws only the ring and text.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
