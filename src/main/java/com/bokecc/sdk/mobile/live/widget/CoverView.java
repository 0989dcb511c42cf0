/*
 * Adds nothing to the image view except setting the scale type to FIT_CENTER in both constructors,
 * so the whole cover picture stays visible.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 文档上方的遮盖图，文档视图离开窗口时显示，重新挂上后隐藏。
 */
public class CoverView extends AppCompatImageView {

    public CoverView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
