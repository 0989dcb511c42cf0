/*
 * A round, clickable mark for the dot timeline. setData stores a mark's list index, ts, colour
 * string and pixel size, then updateView paints circleView with a filled GradientDrawable in that
 * colour. A single click reports the stored index to the OnDotCitcleListener, and a double click
 * asks that listener to switch mark mode. DotMarkView reads getTs and getSize back to place and
 * size the view.
 */
package com.tortavo.classcommonlib.ui.dots.dotmark;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;
import com.tortavo.classcommonlib.ui.dots.OnDoubleClickListener;

public class DotCircleView extends BaseLayout {

    private String color;
    private int size;
    private int ts;
    /**
     * Position in DotMarkManager's mark list, or -1 for the local mark; onClick hands it back
     * unchanged.
     */
    private int index = 0;
    private View circleView;

    public void setOnDotCitcleListener(OnDotCitcleListener onDotCitcleListener) {
        this.onDotCitcleListener = onDotCitcleListener;
    }

    private OnDotCitcleListener onDotCitcleListener;

    public DotCircleView(Context context) {
        super(context);
    }

    public DotCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        circleView = (View)bindViewId(R.id.circle_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dotcircle;
    }

    @Override
    protected void initData() {
        // OnDoubleClickListener tells single taps from double taps; each callback checks the
        // listener for null because setOnDotCitcleListener can be called at any time, including
        // never.
        OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (onDotCitcleListener != null){
                    onDotCitcleListener.onClick(index);
                }
            }

            @Override
            public void doubleClick() {
                if (onDotCitcleListener != null){
                    onDotCitcleListener.onSwitchDotClick();
                }
            }
        });
        setOnClickListener(onDoubleClickListener);
    }



    public void setData(int index, int ts,String color,int size){
        this.color = color;
        this.size = size;
        this.index = index;
        this.ts = ts;
        updateView();
    }

    public void updateView(){
        int radius = size;

        // color must be a string Color.parseColor accepts, or it throws IllegalArgumentException;
        // the same value serves as both fill and stroke.
        int backColor = Color.parseColor(color);
        int strokeColor = Color.parseColor(color);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backColor);
        // DotMarkView lays this view out as size by size, so a corner radius of size, more than
        // half the side, rounds it into a circle.
        gradientDrawable.setCornerRadius(radius);
        // A stroke width of zero draws no border.
        gradientDrawable.setStroke(0, strokeColor);
        circleView.setBackground(gradientDrawable);
    }

    public int getTs() {
        return ts;
    }


    public int getSize() {
        return size;
    }

    public interface OnDotCitcleListener{
        void onClick(int index);
        void onSwitchDotClick();
    }
}
