/*
 * A radio button that can draw a small red dot just above and right of its centred text. Once the
 * first layout gives it a non-zero size, it measures the text with its own paint and stores the
 * dot centre. onDraw then paints the dot whenever isShowRed(true) has been set.
 */
package com.tortavo.classcommonlib.ui.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.tortavo.classcommonlib.utils.DensityUtil;

public class XYRadioButton extends AppCompatRadioButton {
    private Paint paint;
    private Paint circlePaint;
    private boolean isShow = false;//是否画红点
    private Rect tempRect = new Rect();
    private int radius;//圆点半径
    private int circelX;//圆点X
    private int circelY;//圆点Y
    private int buttonHeight, buttonWidth;

    /**
     * textsp should match the size the caller gives the button text, because the dot is placed
     * from bounds measured with this paint, not the button's own.
     */
    public XYRadioButton(Context context, int textsp) {
        super(context);
        init(textsp);
        radius = DensityUtil.dp2px(context, 2);
    }

    private void init(int textsp) {
        paint = new Paint();
        // The text size is converted from sp to pixels so the measured bounds match on-screen text
        // of that sp size.
        paint.setTextSize(DensityUtil.sp2px(getContext(), textsp));

        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.FILL);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The size is stored only once, on the first layout with non-zero width and
                // height, so later size or text changes do not move the dot.
                if (buttonWidth * buttonHeight == 0 && getWidth() * getHeight() != 0) {
                    buttonWidth = getWidth();
                    buttonHeight = getHeight();
                    addRedCircel();
                }
            }
        });
    }

    private void addRedCircel() {
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), tempRect);
        int width = tempRect.width();
        int height = tempRect.height();

        // Example: a 200x100 px button, 60x20 px text bounds and a radius of 4 give x = 100+30+4 =
        // 134 and y = 50-10-4 = 36, one radius beyond the top-right corner of the text box.
        circelX = buttonWidth / 2 + width / 2 + radius;
        circelY = buttonHeight / 2 - height / 2 - radius;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isShow) {
            // Before the first sized layout the centre is still 0,0, so a dot shown that early
            // sits at the top-left corner.
            canvas.drawCircle(circelX, circelY, radius, circlePaint);
        }
    }

    //是否显示红点
    public void isShowRed(boolean b) {
        this.isShow = b;
        // Redraws so onDraw adds or drops the dot at once.
        invalidate();
    }

}
