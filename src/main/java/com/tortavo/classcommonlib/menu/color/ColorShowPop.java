/*
 * Popup window holding a group of eight color buttons and four thickness buttons. Checking a color
 * button reports its fixed ARGB color through onChoose. Tapping a thickness button selects only
 * that one and reports its index through onThickness. popWidth and popHeight start as dp estimates
 * and are replaced by the size that ViewSizeChangeObserver reports, and ColorMenu reads them to
 * position the window. setPaintDefaultColor checks the button for a ColorType code.
 */
package com.tortavo.classcommonlib.menu.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.menu.MyRadioGroup;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色菜单弹出的颜色选择框
 */

public class ColorShowPop extends PopupWindow {
    private Context context;
    private int popWidth,popHeight;
    private MyRadioGroup colorBtnLayout;

    private ThickNessButton thickNessButton1,thickNessButton2,thickNessButton3,thickNessButton4;

    private List<ThickNessButton> thickNessButtonList;

    public ColorShowPop(Context context) {
        this.context = context;
        initPopuptWindow();
    }

    private void initPopuptWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //设置弹出布局
        View popupWindow = layoutInflater.inflate(R.layout.layout_colorpop, null);
        //添加到弹窗
        setContentView(popupWindow);

        // These are starting estimates in pixels, used for positioning until the observer below
        // reports the content's size.
        popWidth = DensityUtil.dp2px(context,220);
        popHeight = DensityUtil.dp2px(context,130);

        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击区域外关闭popupwindow
        setOutsideTouchable(true);
        // A fully transparent background keeps the layout's own look while still giving the window
        // a background drawable. Together with outside touch and focus, this lets touches outside
        // the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);

        initView(popupWindow);

        // Buttons 1 to 4 take list positions 0 to 3, and those positions are the indexes passed to
        // selectThickness and reported through onThickness.
        thickNessButton1 = popupWindow.findViewById(R.id.thickness1);
        thickNessButton2 = popupWindow.findViewById(R.id.thickness2);
        thickNessButton3 = popupWindow.findViewById(R.id.thickness3);
        thickNessButton4 = popupWindow.findViewById(R.id.thickness4);

        thickNessButton1.setThicknessImg(R.drawable.thickness1);
        thickNessButton2.setThicknessImg(R.drawable.thickness2);
        thickNessButton3.setThicknessImg(R.drawable.thickness3);
        thickNessButton4.setThicknessImg(R.drawable.thickness4);
        thickNessButtonList = new ArrayList<>();
        thickNessButtonList.add(thickNessButton1);
        thickNessButtonList.add(thickNessButton2);
        thickNessButtonList.add(thickNessButton3);
        thickNessButtonList.add(thickNessButton4);

        thickNessButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectThickness(0);

            }
        });

        thickNessButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectThickness(1);
            }
        });

        thickNessButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectThickness(2);
            }
        });

        thickNessButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectThickness(3);
            }
        });

        // Marks the first thickness as selected. No listener can be set yet inside the
        // constructor, so no onThickness call happens here.
        selectThickness(0);

        ViewSizeChangeObserver.getInstance().listener(popupWindow, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int width, int height) {
                // Replaces the estimates, so ColorMenu's positioning uses the measured size from
                // then on.
                popWidth = width;
                popHeight = height;
            }
        });
    }

    /**
     * Selects exactly the button at index and clears all the others. An index outside 0 to 3
     * clears every button but is still reported to the listener.
     */
    private void selectThickness(int index){
        for(int i=0; i<thickNessButtonList.size(); i++){
            ThickNessButton thickNessButton = thickNessButtonList.get(i);
            if(index == i){
                thickNessButton.select(true);
            }else{
                thickNessButton.select(false);
            }
        }

        if(colorSelectListener != null){
            colorSelectListener.onThickness(index);
        }
    }

    public int getPopWidth() {
        return popWidth;
    }

    public int getPopHeight() {
        return popHeight;
    }

    private void initView(View contentView){
        colorBtnLayout = contentView.findViewById(R.id.colorBtnLayout);
        // Only clicks on the group itself, and not on one of its color buttons, close the popup.
        colorBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        colorBtnLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button's id to its fixed ARGB color. An id that matches no
                // color button, such as when nothing is checked, reports nothing.
                if(colorSelectListener == null){
                    return;
                }
                if (i == R.id.btncolor_white) {
                    colorSelectListener.onChoose(Color.parseColor("#FFFFFF"));
                } else if (i == R.id.btncolor_pink) {
                    colorSelectListener.onChoose(Color.parseColor("#FF9B9E"));
                } else if (i == R.id.btncolor_red) {
                    colorSelectListener.onChoose(Color.parseColor("#FD2C0A"));
                } else if (i == R.id.btncolor_yellow) {
                    colorSelectListener.onChoose(Color.parseColor("#FFD400"));
                } else if (i == R.id.btncolor_green) {
                    colorSelectListener.onChoose(Color.parseColor("#98CD47"));
                } else if (i == R.id.btncolor_blue) {
                    colorSelectListener.onChoose(Color.parseColor("#0097F0"));
                } else if (i == R.id.btncolor_violet) {
                    colorSelectListener.onChoose(Color.parseColor("#8B6DC2"));
                } else if (i == R.id.btncolor_black) {
                    colorSelectListener.onChoose(Color.parseColor("#000000"));
                }
            }
        });
    }

    /**
     * Takes a ColorType code. A code with no matching button leaves the current check as it is.
     */
    public void setPaintDefaultColor(int type) {
        RadioButton radioButton = getBtnByColor(type);
        //未知的颜色类型没有对应按钮
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * Maps a ColorType code to its button in the group and returns null for any other value.
     */
    public RadioButton getBtnByColor(int color){
        RadioButton radioButton = null;
        if (color == ColorType.WHITE) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_white);
        } else if (color == ColorType.PINK) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_pink);
        } else if (color == ColorType.RED) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_red);
        } else if (color == ColorType.YELLOW) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_yellow);
        } else if (color == ColorType.GREEN) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_green);
        } else if (color == ColorType.BLUE) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_blue);
        } else if (color == ColorType.PURPLE) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_violet);
        } else if (color == ColorType.BLACK) {
            radioButton = colorBtnLayout.findViewById(R.id.btncolor_black);
        }
        return radioButton;
    }

    private ColorSelectListener colorSelectListener;

    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }
}
