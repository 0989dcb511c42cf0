/*
 * Combines a color swatch (ColorChooseView) with a reusable ColorShowPop palette popup into one
 * brush button. Tapping the swatch first notifies the ColorMenuClickListener and then opens or
 * closes the popup. Color and thickness picks from the popup are passed to the outer
 * ColorSelectListener, which also closes the popup. A picked color is repainted on the swatch as
 * its opaque copy. setPaintDefaultColor takes the numeric type 1 to 8 and updates both the swatch
 * and the popup's checked radio button.
 */
package com.tortavo.classcommonlib.menu.brush;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.menu.color.ColorMenuClickListener;
import com.tortavo.classcommonlib.menu.color.ColorSelectListener;
import com.tortavo.classcommonlib.utils.DensityUtil;

/**
 * @desc：笔刷按钮
 */
public class BrushButton extends RelativeLayout {

    private ColorChooseView menuBtn;// 颜色按钮
    /**
     * Created once in init and reused for every open and close, so its listener and selection
     * state persist between showings.
     */
    private ColorShowPop colorShowPop; // 颜色pop
    private ColorSelectListener colorSelectListener;
    private ColorMenuClickListener colorMenuClickListener;

    public BrushButton(Context context) {
        super(context);
        init(context);

    }

    public BrushButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrushButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_brushcolormenu, this);
        colorShowPop = new ColorShowPop(context);
        menuBtn = (ColorChooseView) findViewById(R.id.brushMenuBtn);
        menuBtn.setSelected(false);
        initListener();
    }

    private void initListener() {
        // 选择颜色
        menuBtn.setColorBtnClickListener(new ColorChooseView.ColorBtnClickListener() {
            @Override
            public void onColorClick() {
                if (colorMenuClickListener != null) {
                    colorMenuClickListener.onColorMenuClick();
                }
                // The same tap toggles the popup: a second tap while it is open dismisses it
                // instead of reopening it.
                if (colorShowPop.isShowing()) {
                    colorShowPop.dismiss();
                }else{
                    showPopWindow();
                }
            }
        });
        colorShowPop.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                // The popup is closed only when an outer listener is set; without one the choice
                // still updates the swatch below.
                if (colorSelectListener != null) {
                    colorSelectListener.onChoose(color);
                    disColorMenu();
                }
                // The popup reports colors with a 4D alpha byte, and the swatch shows the same RGB
                // fully opaque.
                menuBtn.setSelectColor(getNoAlphaColor(color));
            }
            @Override
            public void onThickness(int thickness) {
                if (colorSelectListener != null) {
                    colorSelectListener.onThickness(thickness);
                    disColorMenu();
                }
            }
        });
    }
    /**
     * Maps each of the eight palette colors sent by ColorShowPop, all with alpha byte 4D, to the
     * same RGB with full alpha. For example #4DFF9B9E becomes #FF9B9E.
     */
    private int getNoAlphaColor(int color) {

        if (color == Color.parseColor("#4DFFFFFF")) {
            return Color.parseColor("#FFFFFF");
        }
        if (color == Color.parseColor("#4DFF9B9E")) {
            return Color.parseColor("#FF9B9E");
        }

        if (color == Color.parseColor("#4DFD2C0A")) {
            return Color.parseColor("#FD2C0A");
        }
        if(color == Color.parseColor("#4DFFD400")){
            return Color.parseColor("#FFD400");

        }
        if(color == Color.parseColor("#4D98CD47")){
            return Color.parseColor("#98CD47");

        }
        if(color == Color.parseColor("#4D0097F0")){
            return Color.parseColor("#0097F0");
        }
        if(color == Color.parseColor("#4D8B6DC2")){
            return Color.parseColor("#8B6DC2");
        }
        if(color == Color.parseColor("#4D000000")){
            return Color.parseColor("#000000");

        }
        // Any color not in the palette, including one with a different alpha, is shown as opaque
        // black, the same as the #4D000000 case.
        return Color.parseColor("#000000");

    }
    //设置默认颜色
    public void setPaintDefaultColor(int type){
       // The swatch color comes from typeToColor, and the popup checks the radio button for the
       // same type, so both show one default.
       menuBtn.setSelectColor(typeToColor(type));
        colorShowPop.setPaintDefaultColor(type);

    }

    /**
     * Type numbering: 1 black, 2 white, 3 pink (#FF9B9E), 4 red, 5 yellow, 6 green, 7 blue, 8
     * violet, matching ColorShowPop.getBtnByColor. Any other value is returned unchanged and used
     * directly as the ARGB color.
     */
    private int typeToColor(int type){
        if(type == 2){
            return Color.parseColor("#FFFFFF");
        }else if(type == 3){
            return Color.parseColor("#FF9B9E");
        }else if(type == 4){
            return Color.parseColor("#FD2C0A");
        }else if(type ==5){
            return Color.parseColor("#FFD400");
        }else if(type == 6){
            return Color.parseColor("#98CD47");
        }else if(type == 7){
            return Color.parseColor("#0097F0");
        }else if(type == 8){
            return Color.parseColor("#8B6DC2");
        }else if (type == 1){
            return  Color.parseColor("#000000");
        }
        return type;
    }

    /**
     * 返回笔刷按钮
     */
    public View getColorMenuBtn() {
        // Exposes the inner swatch rather than this container, so callers get the view the popup
        // is anchored to.
        return menuBtn;
    }

    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    /**
     * 显示笔刷pop
     */
    private void showPopWindow() {
        // Before layout the swatch has zero width or height, and its position could not place the
        // popup, so nothing is shown.
        if (menuBtn.getWidth() * menuBtn.getHeight() == 0) {
            return;
        }
        //   得到按钮的左上角的坐标
        int[] anchorLoc = new int[2];
        // Screen coordinates are needed because they are compared with the screen width below.
        menuBtn.getLocationOnScreen(anchorLoc);
        //     得到按钮的宽度和高度
        int anchorHeight = menuBtn.getHeight();
        int anchorWidth = menuBtn.getWidth();
        // 屏幕宽度
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        DensityUtil.getScreenHeight(getContext());
        // Starts as a 220 by 130 dp estimate and changes to the measured content size once
        // ColorShowPop's size observer reports it.
        int popWidth = colorShowPop.getPopWidth();
        // 居中位置pop的高度
        int centerHeight = colorShowPop.getPopHeight();

        int yPos;                 //距离根视图的y
        int xPos;                 //距离根视图的x

        // 动态决定popwindow的位置（如果被挡住会自动跳到控件旁边）
        // 默认的y
        yPos = (centerHeight + anchorHeight) / 2;
        // The upward shift is capped at the swatch center's screen y. A swatch at y=100 with
        // height 100 caps 245 to 150, so the popup cannot be lifted more than that.
        yPos = anchorLoc[1] + anchorHeight / 2 < yPos ? anchorLoc[1] + anchorHeight / 2 : yPos;
        // A swatch whose center lies right of the screen's middle gets the popup on its left. If
        // there is less room left of it than the popup's width, it falls back to a plain drop-down
        // below the swatch (both offsets zero).
        if (screenWidth / 2 < anchorLoc[0] + anchorWidth / 2) {
            xPos = -popWidth;
            if (anchorLoc[0] < Math.abs(xPos)) {
                xPos = 0;
                yPos = 0;
            }
        } else if ((screenWidth - anchorLoc[0] - anchorWidth) < popWidth) {
            xPos = 0;
            yPos = 0;
        } else {
            // Otherwise the popup sits right next to the swatch's right edge, still vertically
            // centered by yPos.
            xPos = anchorWidth;
        }
        // The y offset is negated because a positive dropdown offset moves the popup down, and
        // here it must move up.
        colorShowPop.showAsDropDown(menuBtn, xPos, -yPos);
    }

    /**
     * 收起笔刷菜单
     */
    public void disColorMenu() {
        // Also called after every popup choice when an outer ColorSelectListener is set.
        colorShowPop.dismiss();
    }

    /**
     * Called on every swatch tap, before the popup opens or closes.
     */
    public void setColorMenuClickListener(ColorMenuClickListener colorMenuClickListener) {
        this.colorMenuClickListener = colorMenuClickListener;
    }


}
