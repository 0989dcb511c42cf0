/*
 * A ScrollView whose measured height can be capped by a maxHeight layout attribute. Below the cap
 * it behaves like a normal ScrollView.
 */
package com.tortavo.classcommonlib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tortavo.classcommonlib.R;

public class MyScrollView extends ScrollView {

    //可以是具体数值和wrap_content 和 match_parent
    private int mMaxHeight;

    /**
     * This constructor reads no attributes, so mMaxHeight stays 0 and no cap is applied.
     */
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }


    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyScrollView);
        // getLayoutDimension returns pixels, or -1 for match_parent and -2 for wrap_content; those
        // negatives fail the > 0 test in onMeasure, so they mean no cap.
        mMaxHeight = a.getLayoutDimension(R.styleable.MyScrollView_maxHeight, mMaxHeight);
        a.recycle();
    }

    // 设置了最大高度时，限制测量高度不超过该值
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // For example, with a cap of 300 px, taller content measures at 300 px and scrolls,
            // while shorter content keeps its own height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
