/*
 * Shows the brush's current color as an inner dot view and reports taps on its image. The dot
 * starts at zero size. A global layout listener then resizes it to half this view's width and 52%
 * of its height, and again whenever those dimensions change. setSelectColor paints the dot's
 * background, and taps on the image reach the ColorBtnClickListener through ClickUtils.
 */
package com.tortavo.classcommonlib.menu.brush;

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
 * 像板书的一个点
 */

public class ColorChooseView extends RelativeLayout{

    private ImageView colorChooseImage;//彩色的图片
    private View colorView; //点所在的view
    /**
     * Last size handled by the layout listener, kept so that the dot is resized only when this
     * view's size really changes.
     */
    private int rootViewW;// 第一层相对布局的宽
    private int rootViewH;// 第一层相对布局的高
    private ColorBtnClickListener colorBtnClickListener;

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

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_brushcolorchoose, this);
        colorView = this.findViewById(R.id.colorView);
        colorChooseImage = (ImageView) this.findViewById(R.id.colorChooseImage);
        ViewGroup.LayoutParams layoutParams = colorView.getLayoutParams();
        // The dot is collapsed to 0 by 0 until the real size is known, so it never appears at the
        // layout's inflated size.
        layoutParams.width = 0;
        layoutParams.height = 0;
        colorView.setLayoutParams(layoutParams);
        //获取root根布局高度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before measuring give zero area and are ignored, which also avoids
                // sizing the dot to zero.
                if (getHeight()*getWidth()==0){
                    return;
                }
                // setLayoutParams requests another layout that calls this listener again, and this
                // comparison ends that cycle. For example, a 200 by 100 view gives a 100 by 52 dot
                // once and is then left alone.
                if (rootViewH != getHeight() || rootViewW != getWidth()) {
                    rootViewH = getHeight();
                    rootViewW = getWidth();

                    ViewGroup.LayoutParams layoutParams = colorView.getLayoutParams();
                    layoutParams.width = (int) (rootViewW * 0.5);
                    layoutParams.height = (int) (rootViewH * 0.52);
                    colorView.setLayoutParams(layoutParams);
                }
            }
        });
        // Only the image is the click target, and its clicks go through ClickUtils rather than a
        // plain View listener.
        new ClickUtils(colorChooseImage).setOnClickListener(new ClickUtils.OnClickListener() {
            @Override
            public void onClick() {
                if(colorBtnClickListener !=null){
                    colorBtnClickListener.onColorClick();
                }
            }
        });
    }

    /**
     * 设置颜色
     */
    public void setSelectColor(int color) {
        if(colorView!=null){
            colorView.setBackgroundColor(color);
        }
    }

    public void setColorBtnClickListener(ColorBtnClickListener colorBtnClickListener) {
        this.colorBtnClickListener = colorBtnClickListener;
    }

    /**
     * Implemented by BrushButton to open or close its palette popup.
     */
    public interface ColorBtnClickListener {
        void onColorClick();
    }
}
