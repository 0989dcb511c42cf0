/*
 * Pop-up window holding a radio group of eight color buttons and four pen thickness buttons, all
 * built and wired in the constructor. The thickness buttons act as a single choice through
 * selectThickness, which marks one button and reports its index. Color radio changes are turned
 * from view ids into colors and reported through the same ColorSelectListener.
 * setPaintDefaultColor checks the radio button for a type code from 1 to 8. popWidth and popHeight
 * are fixed values in dp, converted to px, that callers use for positioning, while the window
 * itself wraps its content.
 */
package com.tortavo.classcommonlib.menu.text;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Description:涂写菜单
 *
 */
public class TextColorShowPop extends PopupWindow {

    /**
     * Used for inflating the layout and for dp-to-px conversion.
     */
    private Context context;
    private MyRadioGroup colorBtnLayout;
    private ThickNessButton thickNessButton1;//粗画笔
    private ThickNessButton thickNessButton2;//中画笔
    private ThickNessButton thickNessButton3;//细画笔
    private ThickNessButton thickNessButton4;//极细画笔

    /**
     * The list order is the index reported by selectThickness: 0 is thick, 1 medium, 2 thin, 3
     * extra thin.
     */
    private List<ThickNessButton> thickNessButtonList;
    //颜色选择监听
    private ColorSelectListener colorSelectListener;

    /**
     * Fixed at construction, 220x130 dp in px, and not updated from the content's actual measured
     * size.
     */
    private int popWidth;//pop宽度
    private int popHeight;//pop高度

    public TextColorShowPop(Context context) {
        super();
        this.context = context;
        initPopuptWindow();
    }

    private void initPopuptWindow() {

        // The view is inflated with no parent, so the window size is set explicitly to
        // WRAP_CONTENT below.
        View popupWindow = LayoutInflater.from(context).inflate(R.layout.layout_textcolorpop,null);
        setContentView(popupWindow);
        //颜色选择布局固定大小
        popWidth = DensityUtil.dp2px(context, 220);
        popHeight = DensityUtil.dp2px(context, 130);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup dismiss it.
        this.setFocusable(true);

        initView(popupWindow);

        //初始化画笔样式选择按钮
        thickNessButton1=(ThickNessButton)popupWindow.findViewById(R.id.thickness1);
        thickNessButton2=(ThickNessButton)popupWindow.findViewById(R.id.thickness2);
        thickNessButton3=(ThickNessButton)popupWindow.findViewById(R.id.thickness3);
        thickNessButton4=(ThickNessButton)popupWindow.findViewById(R.id.thickness4);

         //设置按钮显示样式
        thickNessButton1.setThicknessImg(R.drawable.thickness1);
        thickNessButton2.setThicknessImg(R.drawable.thickness2);
        thickNessButton3.setThicknessImg(R.drawable.thickness3);
        thickNessButton4.setThicknessImg(R.drawable.thickness4);

        //统一管理 初始化 默认选择第一项
        thickNessButtonList=new ArrayList<>();
        thickNessButtonList.add(thickNessButton1);
        thickNessButtonList.add(thickNessButton2);
        thickNessButtonList.add(thickNessButton3);
        thickNessButtonList.add(thickNessButton4);

        // Each thickness button passes its own position in thickNessButtonList.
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
            @Override public void onClick(View v) {
                selectThickness(3);
            }
        });
        // The default thickness is index 0. colorSelectListener is still null here, so this first
        // selection is not reported.
        selectThickness(0);
    }

    /**
     * 选择画笔样式
     * @param selectIndex 0-3 对应4种样式
     */
    private void selectThickness(int selectIndex){
        // Exactly one button ends up selected for index 0 to 3. Any other index deselects all four
        // but is still reported.
        for(int x=0;x<thickNessButtonList.size();x++){
            ThickNessButton thickNessButton=thickNessButtonList.get(x);
            if(selectIndex==x){
                thickNessButton.select(true);
            }else{
                thickNessButton.select(false);
            }
        }
        // The index is reported on every call, even when it is already selected.
        if(colorSelectListener!=null){
            colorSelectListener.onThickness(selectIndex);
        }
    }


    /**
     * Returns the fixed value whether or not the popup is showing.
     */
    public int getPopWidth() {
        return popWidth;
    }

    public int getPopHeight() {
        return popHeight;
    }

    /**
     * 初始化 颜色选择弹出的控件
     */
    private void initView(View parent) {
        // A click on the group's own area closes the popup without changing the color.
        colorBtnLayout = (MyRadioGroup)parent.findViewById(R.id.colorBtnLayout);
        colorBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        colorBtnLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Without a listener the checked button still changes on screen, but nothing is
                // reported.
                if (colorSelectListener == null) {
                    return;
                }
                // Each id maps to the same color that TextColorMenu.typeToColor gives for its
                // code. An id not listed here reports nothing.
                if (checkedId == R.id.btncolor_white) {//白色
                    colorSelectListener.onChoose(Color.parseColor("#FFFFFF"));

                } else if (checkedId == R.id.btncolor_pink) {//粉色
                    colorSelectListener.onChoose(Color.parseColor("#FF9B9E"));
                } else if (checkedId == R.id.btncolor_red) {//红色
                    colorSelectListener.onChoose(Color.parseColor("#FD2C0A"));
                } else if (checkedId == R.id.btncolor_yellow) {//黄色
                    colorSelectListener.onChoose(Color.parseColor("#FFD400"));
                } else if (checkedId == R.id.btncolor_green) {//绿色
                    colorSelectListener.onChoose(Color.parseColor("#98CD47"));
                } else if (checkedId == R.id.btncolor_blue) {//蓝色
                    colorSelectListener.onChoose(Color.parseColor("#0097F0"));
                } else if (checkedId == R.id.btncolor_violet) {//紫色
                    colorSelectListener.onChoose(Color.parseColor("#8B6DC2"));
                } else if (checkedId == R.id.btncolor_black) {//黑色
                    colorSelectListener.onChoose(Color.parseColor("#000000"));
                }
            }
        });
    }

    /**
     * 设置画笔默认颜色
     * @param colorType
     */
    public void setPaintDefaultColor(int colorType){
        RadioButton btn=getBtnByColor(colorType);
        // Codes outside 1 to 8 give null, and the current check is left as it is.
        if (btn != null) {
            btn.setChecked(true);
        }
    }
    /**
     * Code 1 is black, 2 white, 3 pink, 4 red, 5 yellow, 6 green, 7 blue, 8 violet. Any other code
     * returns null. The lookup is scoped to colorBtnLayout.
     */
    public RadioButton getBtnByColor(int colorType){
        RadioButton btn=null;
            if (colorType == 2) {//白色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_white);
            } else if (colorType == 3) {//粉色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_pink);
            } else if (colorType == 4) {//红色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_red);
            } else if (colorType == 5) {//黄色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_yellow);
            } else if (colorType == 6) {//绿色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_green);
            } else if (colorType == 7) {//蓝色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_blue);
            } else if (colorType == 8) {//紫色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_violet);
            } else if (colorType == 1) {//黑色
                btn= (RadioButton) colorBtnLayout.findViewById(R.id.btncolor_black);
            }
        return btn;
    }


    /**
     * 设置颜色选择监听
     * @param colorSelectListener
     */
    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        // Only one listener is kept. TextColorMenu sets it once when it is built.
        this.colorSelectListener = colorSelectListener;
    }

}
