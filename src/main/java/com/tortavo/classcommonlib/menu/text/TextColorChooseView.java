/*
 * Shows the currently chosen color as a swatch next to a clickable image, and forwards clicks on
 * that image to one registered listener. The constructors inflate the layout and call init, which
 * finds both child views, then registers a global layout listener and a click handler. Whenever
 * the view gets a new nonzero size, the listener resizes the swatch to half the width and 52% of
 * the height. setSelectColor only repaints the swatch background.
 */
package com.tortavo.classcommonlib.menu.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;

/**
 * Description:字体颜色选择器
 *
 */
public class TextColorChooseView extends RelativeLayout {

    /**
     * Its background is the selected color; its size is set only by the layout listener in init.
     */
    private View colorView; //  标示选择的颜色的颜色块
    private ImageView colorChooseImage;
    private ColorBtnClickListener colorBtnClickListener;

    public TextColorChooseView(Context context) {
        super(context);
        init(context);
    }

    public TextColorChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextColorChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The last nonzero size handled. It starts at 0, so the first real layout always resizes the
     * swatch.
     */
    private int rootViewH;
    private int rootViewW;

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(com.tortavo.classcommonlib.R.layout.layout_textcolorchoose, this);
        colorView = findViewById(com.tortavo.classcommonlib.R.id.colorView);
        colorChooseImage = (ImageView) findViewById(com.tortavo.classcommonlib.R.id.colorChooseImage);

        //布局尺寸变化时，按比例计算颜色块宽高
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //宽或高为0时，说明没有正确显示到界面，过滤掉这种情况；尺寸未变化时也不处理
                if ((getHeight() * getWidth()) == 0 ||
                        (rootViewH == getHeight() && rootViewW == getWidth())) {
                    return;
                }
                // The size is cached before setLayoutParams. The relayout that call requests then
                // sees the same size and returns early instead of looping.
                rootViewH = getHeight();
                rootViewW = getWidth();
                //计算颜色块尺寸
                ViewGroup.LayoutParams params = colorView.getLayoutParams();
                //显示的颜色占总view宽的50%时，比例较协调
                    params.width = (int) (rootViewW * 0.5);
                    //显示的颜色占总view高的52%时，比例较协调
                    params.height = (int) (rootViewH * 0.52);
                // Example: a 200x100 px view gives a 100x52 px swatch (casts truncate).
                colorView.setLayoutParams(params);
            }
        });
        colorChooseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the image are ignored.
                if(colorBtnClickListener!=null){
                    colorBtnClickListener.onColorClick();
                }
            }
        });
    }

    /**
     * 设置当前选择的颜色
     * @param selectColor
     */
    public void setSelectColor(int selectColor){
        if(colorView!=null){
            colorView.setBackgroundColor(selectColor);
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns click forwarding off.
     */
    public void setColorBtnClickListener(ColorBtnClickListener colorBtnClickListener) {
        this.colorBtnClickListener = colorBtnClickListener;
    }

    /**
     * 颜色选择器点击监听回调
     */
    public  interface ColorBtnClickListener{
        public void onColorClick();
    }
}
