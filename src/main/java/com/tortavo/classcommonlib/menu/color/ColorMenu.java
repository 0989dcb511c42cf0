/*
 * Combines a ColorChooseView button with a ColorShowPop popup into one color and thickness menu.
 * Tapping the button first notifies the ColorMenuClickListener, then opens or closes the popup,
 * which is placed beside the button. Color and thickness choices from the popup go to the outside
 * ColorSelectListener, and color choices also repaint the button's swatch. setPaintDefaultColor
 * pushes a starting ColorType code into both the button and the popup.
 */
package com.tortavo.classcommonlib.menu.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.DensityUtil;

/**
 * 改变颜色组件
 * 显示目前选中的颜色，点击可弹出颜色选择框
 */

public class ColorMenu extends RelativeLayout {
    public ColorMenu(Context context) {
        super(context);
        init(context);
    }

    public ColorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private ColorChooseView menuBtn;
    private ColorShowPop colorShowPop;

    private void init(final Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_colormenu, this);
        colorShowPop = new ColorShowPop(context);
        menuBtn = findViewById(R.id.menuBtn);
        menuBtn.setSelected(false);
        initListener();
    }

    private void initListener(){

        menuBtn.setColorBtnClickListener(new ColorChooseView.ColorBtnClickListener() {
            @Override
            public void onColorClick() {
                // The outside click callback runs on every tap, before the popup is toggled,
                // whether the popup is about to open or close.
                if(colorMenuClickListener != null){
                    colorMenuClickListener.onColorMenuClick();
                }
                if(colorShowPop.isShowing()){
                    colorShowPop.dismiss();
                }else{
                    showPopWindow();
                }
            }
        });


        colorShowPop.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                // The popup is closed only when an outside listener is set, but the swatch below
                // is updated in either case.
                if(colorSelectListener != null){
                    colorSelectListener.onChoose(color);
                    disColorMenu();
                }
                menuBtn.setSelectColor(color);
            }

            @Override
            public void onThickness(int type) {
                // Thickness choices never change the swatch.
                if(colorSelectListener != null){
                    colorSelectListener.onThickness(type);
                    disColorMenu();
                }
            }
        });
    }

    /**
     * Takes a ColorType code rather than an ARGB color. The swatch gets the mapped color, and the
     * popup checks the matching button.
     */
    public void setPaintDefaultColor(int paintColorLocal) {
        menuBtn.setSelectColor(typeToColor(paintColorLocal));
        colorShowPop.setPaintDefaultColor(paintColorLocal);
    }

    /**
     * Codes 1 to 8, the ColorType constants, map to fixed colors. Any other value is returned
     * unchanged and used as a color, so an ARGB value equal to 1 through 8 would be read as a
     * code.
     */
    private int typeToColor(int type) {
        int color;
        if (type == ColorType.WHITE) {
            color = Color.parseColor("#FFFFFF");
        } else if (type == ColorType.PINK) {
            color = Color.parseColor("#FF9B9E");
        } else if (type == ColorType.RED) {
            color = Color.parseColor("#FD2C0A");
        } else if (type == ColorType.YELLOW) {
            color = Color.parseColor("#FFD400");
        } else if (type == ColorType.GREEN) {
            color = Color.parseColor("#98CD47");
        } else if (type == ColorType.BLUE) {
            color = Color.parseColor("#0097F0");
        } else if (type == ColorType.PURPLE) {
            color = Color.parseColor("#8B6DC2");
        } else if (type == ColorType.BLACK) {
            color = Color.parseColor("#000000");
        } else {
            color = type;
        }
        return color;

    }

    public View getColorMenuBtn(){
        return menuBtn;
    }

    private ColorSelectListener colorSelectListener;

    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    private void showPopWindow(){
        int[] location = new int[2];
       // Nothing is shown while the button has no size yet, because the offsets below depend on
       // its bounds.
       if(menuBtn.getWidth()*menuBtn.getHeight()!=0){
           menuBtn.getLocationOnScreen(location);
           int left = location[0]; //控件左边缘x坐标 绝对
           int top = location[1]; //控件上边缘y坐标 绝对
           int width = menuBtn.getWidth(); //获取控件宽度
           int height = menuBtn.getHeight(); //获取控件高度

           int screenW = DensityUtil.getScreenWidth(getContext());
           int screenH = DensityUtil.getScreenHeight(getContext());
           int popW = colorShowPop.getPopWidth();
           int popH = colorShowPop.getPopHeight();

           // showAsDropDown puts the popup's top at the button's bottom, so lifting it by
           // (popH+height)/2 centers it on the button. For top 500, height 100 and popH 390, yoff
           // is 245, the popup top is 355 and its middle is 550, the button's middle.
           int yoff = (popH+height)/2;
           int center = top + height/2;

           // The lift is capped at the button's center y, so a button near the top of the screen
           // does not push the popup far above it.
           yoff = center<yoff?center:yoff;

           int xoff = 0;
           // A button right of the screen middle gets the popup on its left (xoff -popW), and one
           // on the left half gets it on its right (xoff = width). When that side has less than
           // popW of room, both offsets drop to 0 and the popup falls below the button. Example:
           // with screenW 1080, left 100, width 100 and popW 660, the room on the right is 880, so
           // xoff is 100.
           if (screenW/2<left+width/2){
               xoff = -popW;
               if(left<Math.abs(xoff)){
                   xoff = 0;
                   yoff = 0;
               }
           }else if(screenW-left-width<popW){
               xoff = 0;
               yoff = 0;
           }else{
               xoff = width;
           }

           // The offset is negated because a positive yoff means moving the popup up.
           colorShowPop.showAsDropDown(menuBtn,xoff,-yoff);
       }
    }

    public void disColorMenu(){
        colorShowPop.dismiss();
    }

    private ColorMenuClickListener colorMenuClickListener;

    public void setColorMenuClickListener(ColorMenuClickListener listener){
        colorMenuClickListener = listener;
    }
}
