/*
 * Joins a TextColorChooseView button to a TextColorShowPop popup to form a pen color and thickness
 * menu. Each button click first notifies the optional menu click listener, then closes the popup
 * or opens it beside the button. Color and thickness picks from the popup go on to the outer
 * ColorSelectListener, and the popup closes only when that listener is set. A picked color also
 * repaints the button swatch. setPaintDefaultColor turns a type code into a swatch color and
 * checks the matching radio button in the popup.
 */
package com.tortavo.classcommonlib.menu.text;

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
 * Description: 涂写颜色选择菜单
 *
 */
public class TextColorMenu extends RelativeLayout {
    private TextColorChooseView menuBtn;// 菜单按钮

    private TextColorShowPop colorShowPop;//颜色选择布局
    private ColorSelectListener colorSelectListener;
    private ColorMenuClickListener colorMenuClickListener;

    public TextColorMenu(Context context) {
        super(context);
        init(context);
    }

    public TextColorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextColorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_textcolormenu, this);
        // The popup is created before initListener runs, because initListener attaches a listener
        // to it.
        colorShowPop = new TextColorShowPop(context);
        menuBtn = (TextColorChooseView) findViewById(R.id.menuBtn);
        menuBtn.setSelected(false);
        initListener();
    }

    /**
     * 设置颜色选择控件监听事件
     */
    private void initListener() {
        //颜色选择控件点击事件
        menuBtn.setColorBtnClickListener(new TextColorChooseView.ColorBtnClickListener() {
            @Override
            public void onColorClick() {
                // This fires on every click, whether the click opens or closes the popup.
                if(colorMenuClickListener!=null){
                    colorMenuClickListener.onColorMenuClick();
                }
                if (colorShowPop.isShowing()) {
                    colorShowPop.dismiss();
                }else{
                    //颜色选择弹出框
                    showPopWindow();
                }
            }
        });
        //颜色选择监听回调
        colorShowPop.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int selectColor) {
                // With no outer listener the pick is not reported and the popup stays open. The
                // swatch below is still repainted either way.
                if (colorSelectListener != null) {
                    colorSelectListener.onChoose(selectColor);

                    //关闭菜单
                    disColorMenu();
                }
                //设置菜单选择控件背景
                menuBtn.setSelectColor(selectColor);
            }

            @Override
            public void onThickness(int thickness) {
                // The popup's initial thickness selection runs in its constructor, before this
                // listener is attached, so it never reaches here.
                if (colorSelectListener != null) {
                    colorSelectListener.onThickness(thickness);
                    //关闭菜单
                    disColorMenu();
                }
            }
        });
    }

    /**
     * 设置画笔默认颜色
     * @param colorType 默认颜色值
     */
    public void setPaintDefaultColor(int colorType){
        // The swatch gets the resolved color, while the popup gets the raw type code so it can
        // find its radio button.
        int defaultColor= typeToColor(colorType);
        menuBtn.setSelectColor(defaultColor);
        colorShowPop.setPaintDefaultColor(colorType);
    }


    /**
     * Codes 1 to 8 map to the same colors the popup's radio buttons report; for example, 4 gives
     * the color the red button sends. Any other value is returned unchanged and used as a color
     * value.
     */
    private int typeToColor(int colorType){
        if (colorType == 2) {//白色
            return Color.parseColor("#FFFFFF");
        } else if (colorType == 3) {//粉色
            return Color.parseColor("#FF9B9E");
        } else if (colorType == 4) {//红色
            return Color.parseColor("#FD2C0A");
        } else if (colorType == 5) {//黄色
            return Color.parseColor("#FFD400");
        } else if (colorType == 6) {//绿色
            return Color.parseColor("#98CD47");
        } else if (colorType == 7) {//蓝色
            return Color.parseColor("#0097F0");
        } else if (colorType == 8) {//紫色
            return  Color.parseColor("#8B6DC2");
        } else if (colorType == 1) {//黑色
            return  Color.parseColor("#000000");
        }
        return colorType;
    }


    /**
     * 获取涂写菜单的控制按钮
     *
     * @return
     */
    public View getColorMenuBtn() {
        return menuBtn;
    }

    /**
     * 设置涂写颜色选择监听
     *
     * @param colorSelectListener 选择监听
     */
    public void setColorSelectListener(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }


    /**
     * 显示颜色选择框
     */
    private void showPopWindow() {
        //第一次调用时可能还没有显示出来 需要判断宽高是否为0
        if(menuBtn.getWidth()*menuBtn.getHeight()==0){
            // Before the button is laid out its size is 0, so the click does nothing and the popup
            // is not opened.
            return;
        }
        //弹出框显示位置
        int location[] = new int[2];
        // Screen coordinates of the button's top-left corner.
        menuBtn.getLocationOnScreen(location);
        //原点x
        int startX = location[0];
        //原点y
        int startY = location[1];
        //按钮的宽度
        int viewWidth = menuBtn.getWidth();
        //按钮的高度
        int viewHeight = menuBtn.getHeight();
        //屏幕宽度
        int screenWidth = DensityUtil.getScreenWidth(getContext());
        //屏幕高度
        int screenHeight=DensityUtil.getScreenHeight(getContext());
        //pop 的宽度
        int popWidth = colorShowPop.getPopWidth();
        //pop高度
        int popHeight = colorShowPop.getPopHeight();
        //pop相对按钮向上的偏移量
        int beforeY = (viewHeight + popHeight) / 2;
        //按钮中心点y轴
        int centerY= startY + viewHeight / 2;

        // beforeY lifts the popup from its drop-down spot below the button so both centers line
        // up: with viewHeight 60 and popHeight 260, beforeY is 160 and the popup's top is
        // startY-100. Near the screen top it is capped at centerY, so the top sits viewHeight/2
        // below the screen edge instead of above it.
        if(centerY<beforeY) {
            beforeY = centerY;
        }
        //pop显示的x
        int showX;
        int showY;
        //按钮中心点x轴
        int centerX = viewWidth / 2 + startX;
        // If the button center is in the right half of the screen, the popup goes to the left. An
        // x offset of -popWidth puts its right edge against the button's left edge.
        if ((screenWidth / 2) < centerX) {
            showX = -popWidth;
            showY = beforeY;
            //pop超出屏幕左侧
            if (startX < Math.abs(showX)) {
                // When startX is less than popWidth there is no room on the left, so the popup
                // drops straight below the button.
                showX = 0;
                showY = 0;
            }
        } else {//显示在右侧 或者中间
            //右边 中间
            int xRight = screenWidth - startX - viewWidth;
            // In the left half or center, an x offset of viewWidth puts the popup's left edge
            // against the button's right edge.
            showX = viewWidth;
            showY = beforeY;
            // xRight is the space from the button's right edge to the screen edge. If the popup
            // doesn't fit there, it falls back to straight below.
            if (xRight < popWidth) {
                showX = 0;
                showY = 0;
            }
        }
        // showY is negated because a positive y offset in showAsDropDown moves the popup down.
        // popWidth and popHeight are the popup's fixed nominal size, not a measured one.
        colorShowPop.showAsDropDown(menuBtn, showX, -showY);
    }

    /**
     * 隐藏颜色选择框
     */
    public void disColorMenu(){
        // Also called after each reported color or thickness pick.
        colorShowPop.dismiss();
    }


    /**
     * Called on every button click, before the popup is toggled.
     */
    public void setColorMenuClickListener(ColorMenuClickListener colorMenuClickListener) {
        this.colorMenuClickListener = colorMenuClickListener;
    }
}
