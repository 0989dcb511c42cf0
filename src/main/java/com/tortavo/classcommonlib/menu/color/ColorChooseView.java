/*
 * Shows the current color as a swatch next to an image that serves as the tap target. The swatch
 * starts at zero size. Once this view has been laid out, it is sized to half this view's width and
 * 52 percent of its height. Taps on the image, wired through ClickUtils, go to a single
 * ColorBtnClickListener if one is set.
 */
package com.tortavo.classcommonlib.menu.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.ClickUtils;

/**
 * 颜色选择界面
 */

public class ColorChooseView extends RelativeLayout {
    private int rootViewH,rootViewW;
    private View colorView;
    private ImageView colorChooseImage;

    public ColorChooseView(Context context) {
        super(context);
        init(context);
    }

    public ColorChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_colorchoose, this);
        colorView = findViewById(R.id.colorView);
        colorChooseImage = findViewById(R.id.colorChooseImage);

        ViewGroup.LayoutParams svParams = colorView.getLayoutParams();
        // The swatch stays at zero size until onGlobalLayout sees a non-zero size for this view.
        svParams.width = 0;
        svParams.height = 0;
        colorView.setLayoutParams(svParams);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Skips passes where this view has no area or where its size is unchanged.
                // setLayoutParams requests another layout, so the stored size keeps each pass from
                // resizing the swatch again. For a 200x100 view the swatch becomes 100x52.
                if (getHeight()*getWidth()!=0&&(rootViewH != getHeight() || rootViewW != getWidth())) {
                    rootViewH = getHeight();
                    rootViewW = getWidth();
                    ViewGroup.LayoutParams svParams = colorView.getLayoutParams();
                    svParams.width = (int)(rootViewW*0.5);
                    svParams.height = (int)(rootViewH*0.52);
                    colorView.setLayoutParams(svParams);
                }
            }
        });

        new ClickUtils(colorChooseImage).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                // With no listener set, taps on the image do nothing.
                if(colorBtnClickListener != null){
                    colorBtnClickListener.onColorClick();
                }
            }
        });
    }

    public void setSelectColor(int color){
        if(colorView != null){
            colorView.setBackgroundColor(color);
        }
    }

    private ColorBtnClickListener colorBtnClickListener;

    public void setColorBtnClickListener(ColorBtnClickListener listener){
        this.colorBtnClickListener = listener;
    }

    public interface ColorBtnClickListener{
        void onColorClick();
    }
}
