/*
 * Draws a radio button as a filled circle in a configurable color, with a white ring around it
 * while the button is checked. init reads the radius, fill color and ring width from the
 * ColorButton styleable attributes and builds two paints. A checked-change listener copies the
 * checked state into ischecked and requests a redraw, and onDraw reads that field to decide
 * whether to draw the ring.
 */
package com.tortavo.classcommonlib.menu.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tortavo.classcommonlib.R;

public class ColorButton extends RadioButton {
    private Paint fillPaint;//填充颜色
    private Paint whitePaint;//选中样式
    private float radios;//圆的半径

    private int ovalColor;//你需要画的圆的颜色
    private float whiteLineWidth;//选中时线条宽度
    private boolean ischecked = false;  //按钮是否被选中

    private Context context;

    private AttributeSet mAttrs;

    private void init() {
        //画实心圆的画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);//充满
        fillPaint.setStrokeWidth(1);//线条的宽度
        fillPaint.setAntiAlias(true);// 设置画笔的锯齿效果

        // getDimension returns pixels, so the defaults here are raw pixel values: 0 for the radius
        // and 6 for the ring width.
        TypedArray a = context.obtainStyledAttributes(mAttrs, R.styleable.ColorButton);

        //半径
        radios = a.getDimension(R.styleable.ColorButton_circle_radios,0);
        //填充颜色
        ovalColor = a.getColor(R.styleable.ColorButton_circle_color,Color.BLACK);//默认黑色
        //选中时线条宽度
        whiteLineWidth = a.getDimension(R.styleable.ColorButton_circle_linewidth,6);//默认线条宽度6

        fillPaint.setColor(ovalColor);

        //选中时线的画笔
        whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(whiteLineWidth);
        whitePaint.setAntiAlias(true);// 设置画笔的锯齿效果
        whitePaint.setColor(Color.parseColor("#FFFFFF"));

        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this listener keeps ischecked in step with the button; calling
                // setOnCheckedChangeListener elsewhere replaces it, and the ring then stops
                // following the checked state.
                ischecked = isChecked;
                postInvalidate();
            }
        });
    }

    public ColorButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.mAttrs = attrs;
        init();
    }

    public ColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.mAttrs = attrs;
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both circles are centered at (radios, radios). The fill sits 10 pixels inside the ring,
        // so with radios 30 and width 6 the fill radius is 30 - 3 - 10 = 17, and that gap stays
        // whether or not the ring is drawn.
        super.onDraw(canvas);
        //设置背景颜色透明
        canvas.drawColor(Color.TRANSPARENT);
        //如果按钮被选中 那么画一个白色的框框
        if (ischecked){
            // A stroke is centered on its path, so taking half the line width off the radius puts
            // the ring's outer edge exactly at radios: radius 27, covering 24 to 30 for radios 30
            // and width 6.
            canvas.drawCircle(radios,radios,radios-whiteLineWidth/2,whitePaint);
        }
        //画实心圆
        canvas.drawCircle(radios, radios, radios - whiteLineWidth/2 -10f, fillPaint);
    }
}
