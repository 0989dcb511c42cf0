/*
 * Popup with a radio group of eight palette colors and four brush-thickness buttons. Checking a
 * color sends a fixed ARGB value with alpha byte 4D to ColorSelectListener.onChoose, and tapping a
 * thickness button selects only that button and sends its index 0 to 3 to onThickness. popWidth
 * and popHeight start as dp estimates and are overwritten with the measured content size, and
 * BrushButton reads them to place the popup. Events are delivered only while a listener is set, so
 * the default thickness chosen during construction is never reported.
 */
package com.tortavo.classcommonlib.menu.brush;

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
import com.tortavo.classcommonlib.menu.color.ColorSelectListener;
import com.tortavo.classcommonlib.menu.color.ThickNessButton;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.ViewSizeChangeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示色盘
 */
public class ColorShowPop extends PopupWindow {

    private MyRadioGroup colorBtnLayout; // 颜色layout

    /**
     * Kept for inflating the layout and converting dp values.
     */
    private Context context;
    /**
     * Used only for placement math in BrushButton; the window itself wraps its content.
     */
    private int popWidth;
    private int popHeight;

    private ColorSelectListener colorSelectListener;

    private ThickNessButton thickNessButton1;
    private ThickNessButton thickNessButton2;
    private ThickNessButton thickNessButton3;
    private ThickNessButton thickNessButton4;

    /**
     * A button's position in this list is the thickness index sent to onThickness.
     */
    private List<ThickNessButton> thickNessButtonList;

    public ColorShowPop(Context context) {
        this.context = context;
        initPopuptWindow();
    }

    private void initPopuptWindow() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The content is inflated without a parent, so a PopupWindow, not a view group, owns it.
        View popupWindow = layoutInflater.inflate(R.layout.layout_colorpop, null);
        setContentView(popupWindow);
        // 动态宽高
        popWidth = DensityUtil.dp2px(context, 220);
        popHeight = DensityUtil.dp2px(context, 130);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches together with focus let a tap outside the popup close it. The color 0 is
        // a fully transparent background, so only the content layout is visible.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);

        initView(popupWindow);
        thickNessButton1 = (ThickNessButton) popupWindow.findViewById(R.id.thickness1);
        thickNessButton2 = (ThickNessButton) popupWindow.findViewById(R.id.thickness2);
        thickNessButton3 = (ThickNessButton) popupWindow.findViewById(R.id.thickness3);
        thickNessButton4 = (ThickNessButton) popupWindow.findViewById(R.id.thickness4);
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
            public void onClick(View v) {
                selectThickness(0);
            }
        });
        thickNessButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectThickness(1);
            }
        });
        thickNessButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectThickness(2);
            }
        });
        thickNessButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectThickness(3);
            }
        });
        // Selects the first thickness by default. The listener is still null here, so the choice
        // is not reported.
        selectThickness(0);

        // Whenever the observer reports the content's size, that size replaces the dp estimate
        // used for placing the popup.
        ViewSizeChangeObserver.getInstance().listener(popupWindow, new ViewSizeChangeObserver.ViewSizeChangeListener() {
            @Override
            public void viewSize(int w,int h) {
                popWidth = w;
                popHeight = h;
            }
        });
    }

    /**
     * Sets the selected state of every button, so that only the one at index is marked. For
     * example, index 2 marks the third button, clears the others and reports 2. An index outside 0
     * to 3 clears all buttons but is still reported.
     */
    private void selectThickness(int index) {
        for (int i = 0; i < thickNessButtonList.size(); i++) {
            ThickNessButton thickNessButton = thickNessButtonList.get(i);
            if (index == i) {
                thickNessButton.select(true);
            } else {
                thickNessButton.select(false);
            }
        }
        if (colorSelectListener != null) {
            colorSelectListener.onThickness(index);
        }
    }

    public int getPopWidth() {
        return popWidth;
    }

    public int getPopHeight() {
        return popHeight;
    }

    private void initView(View popupWindow) {
        colorBtnLayout = (MyRadioGroup) popupWindow.findViewById(R.id.colorBtnLayout);
        // A click on the group itself, not on one of its buttons, closes the popup.
        colorBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        colorBtnLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Without a listener the checked button still changes, but no color is reported.
               if(colorSelectListener ==null){
                   return;
               }
                // Each button id maps to one fixed color with alpha byte 4D.
                // BrushButton.getNoAlphaColor reverses exactly these eight values to opaque colors
                // for the swatch.
                if (checkedId == R.id.btncolor_white) {
                    colorSelectListener.onChoose(Color.parseColor("#4DFFFFFF"));
                }else if(checkedId == R.id.btncolor_pink){

                    colorSelectListener.onChoose((Color.parseColor("#4DFF9B9E")));
                }else if(checkedId == R.id.btncolor_red){
                    colorSelectListener.onChoose(Color.parseColor("#4DFD2C0A"));
                }else if(checkedId ==R.id.btncolor_yellow ){
                    colorSelectListener.onChoose(Color.parseColor("#4DFFD400"));
                }else if(checkedId == R.id.btncolor_green){
                    colorSelectListener.onChoose(Color.parseColor("#4D98CD47"));
                }else if(checkedId == R.id.btncolor_blue){
                    colorSelectListener.onChoose(Color.parseColor("#4D0097F0"));
                }else if(checkedId == R.id.btncolor_violet){
                    colorSelectListener.onChoose(Color.parseColor("#4D8B6DC2"));
                }else if(checkedId == R.id.btncolor_black){
                    colorSelectListener.onChoose(Color.parseColor("#4D000000"));
                }
            }
        });
    }
    //设置默认颜色
    public void setPaintDefaultColor(int type){
        // Checks the button for the same 1 to 8 type used by BrushButton.typeToColor.
        RadioButton radioButton = getBtnByColor(type);
        // 非预设类型没有对应按钮
        if (radioButton != null) {
            radioButton.setChecked(true);
        }

    }

    /**
     * Type 1 is black, 2 white, 3 pink, 4 red, 5 yellow, 6 green, 7 blue and 8 violet, and the
     * lookup is limited to the color group.
     */
    public RadioButton getBtnByColor(int type){
        if(type == 2){
            return (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_white);
        }else if(type == 3){
            return  (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_pink);
        }else if(type == 4){
            return   (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_red);
        }else if(type ==5){
            return   (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_yellow);
        }else if(type == 6){
            return  (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_green);
        }else if(type == 7){
            return (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_blue);
        }else if(type == 8){
            return  (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_violet);
        }else if (type == 1){
            return  (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_black);
        }
        return null;
    }
    /**
     * BrushButton sets this once in initListener and forwards each event to its own listener.
     */
    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }
}
