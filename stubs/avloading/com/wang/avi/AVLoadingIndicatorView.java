// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served): a view that shows an animated Indicator.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

public class AVLoadingIndicatorView extends View {
    private Indicator indicator;
    private int indicatorColor = 0xFFFFFFFF;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // XML attributes such as the indicator name and color are not read in this stub, unlike
        // the library, which takes them from attrs.
        super(context, attrs);
        setIndicator(new BallSpinFadeLoaderIndicator());
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator d) {
        if (indicator == d) {
            return;
        }
        if (indicator != null) {
            indicator.setCallback(null);
            indicator.stop();
        }
        indicator = d;
        if (d != null) {
            d.setColor(indicatorColor);
            d.setCallback(this);
            d.setBounds(getPaddingLeft(), getPaddingTop(), Math.max(getWidth() - getPaddingRight(), 0),
                    Math.max(getHeight() - getPaddingBottom(), 0));
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                d.start();
            }
        }
        invalidate();
    }

    /** A class name in com.wang.avi.indicators, or a fully qualified one. */
    public void setIndicator(String indicatorName) {
        String name = indicatorName.contains(".") ? indicatorName : getClass().getPackage().getName() + ".indicators." + indicatorName;
        try {
            setIndicator((Indicator) Class.forName(name).newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            setIndicator(new BallSpinFadeLoaderIndicator());
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        if (indicator != null) {
            indicator.setColor(color);
        }
    }

    public void show() {
        // Shows at once here; the library delays show and hide to keep the view up for a minimum
        // time.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void smoothToShow() {
        // No fade here, unlike the library, which starts a fade animation before showing or
        // hiding.
        show();
    }

    public void smoothToHide() {
        hide();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indicator != null) {
            indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null && getVisibility() == VISIBLE) {
            indicator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) {
            indicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (indicator != null) {
            if (visibility == VISIBLE && getVisibility() == VISIBLE) {
                indicator.start();
            } else {
                indicator.stop();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator != null) {
            indicator.draw(canvas);
        }
    }
}
