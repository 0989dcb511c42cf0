/*
 * Compound toolbar view that inflates a layout holding drag, text and delete buttons and a color
 * palette, and forwards their events to one MenuListener. The drag and palette buttons work as a
 * pair: choosing one clears the other and reports both changes. Text and delete clicks, and the
 * color and thickness choices from the palette, pass straight to the listener. Every call to the
 * listener is guarded, so events raised before setMenuListener are dropped.
 */
package com.tortavo.classcommonlib.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.menu.color.ColorMenu;
import com.tortavo.classcommonlib.menu.color.ColorMenuClickListener;
import com.tortavo.classcommonlib.menu.color.ColorSelectListener;

public class Menu extends RelativeLayout {

    private MenuListener menuListener;
    private ImageView btn_drag;
    private ImageView btn_text;
    private ImageView btn_dele;
    private ColorMenu colorMenu;

    public Menu(Context context) {
        super(context);
        init(context);
    }

    public Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Menu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors lead here. findViewById finds the buttons only after inflate has
     * attached the layout to this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_menu, this);

        btn_drag = (ImageView) findViewById(R.id.btn_drag);
        btn_text = (ImageView) findViewById(R.id.btn_text);
        btn_dele = (ImageView) findViewById(R.id.btn_dele);
        colorMenu = (ColorMenu) findViewById(R.id.colorMenu);

        // Runs before initListener, so setting the default color raises no menu callbacks.
        setPaintDefaultColor(1);
        initListener();
    }

    private void initListener() {
        colorMenu.setColorMenuClickListener(new ColorMenuClickListener() {
            @Override
            public void onColorMenuClick() {
                // Clears drag first and then selects the palette button, so the listener hears
                // onDragBtnCilck(false) before onColorBtnClick.
                setSelectDragBtn(false);
                setSelectColorBtn(true);
            }
        });

        colorMenu.setColorSelectListener(new ColorSelectListener() {
            @Override
            public void onChoose(int color) {
                if (menuListener != null) {
                    menuListener.onColorChoose(color);
                }
            }

            @Override
            public void onThickness(int thickness) {
                if (menuListener != null) {
                    menuListener.onThickness(thickness);
                }
            }
        });

        btn_drag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏调色板
                colorMenu.disColorMenu();

                // Clears the palette button before selecting drag, so the last callback the
                // listener gets is onDragBtnCilck(true).
                setSelectColorBtn(false);
                setSelectDragBtn(true);
            }
        });

        btn_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onTextBtnClick();
                }
            }
        });

        btn_dele.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onDeleBtnClick();
                }
            }
        });
    }

    public void setSelectColorBtn(boolean select) {
        colorMenu.getColorMenuBtn().setSelected(select);
        if (menuListener != null) {
            menuListener.onColorBtnClick(true);
        }
    }

    /**
     * Sets the drag button's state and passes the same flag to the listener.
     */
    public void setSelectDragBtn(boolean select) {
        btn_drag.setSelected(select);
        if (menuListener != null) {
            menuListener.onDragBtnCilck(select);
        }
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * This setter and setPenBtnSelected change only the button state and notify no listener,
     * unlike setSelectDragBtn and setSelectColorBtn.
     */
    public void setSelectBtnSelected(boolean selected) {
        btn_drag.setSelected(selected);
    }

    public void setPenBtnSelected(boolean selected) {
        colorMenu.getColorMenuBtn().setSelected(selected);
    }

    /**
     * Delegates to the palette, which decides what the index selects.
     */
    public void setPaintDefaultColor(int index) {
        colorMenu.setPaintDefaultColor(index);
    }

    /**
     * onDragBtnCilck and onColorBtnClick also fire when setSelectDragBtn or setSelectColorBtn is
     * called directly, not only on a tap.
     */
    public interface MenuListener {
        /**
         * 选择按钮点击 true 代表选中
         */
        public void onDragBtnCilck(boolean select);

        /**
         * 文字按钮点击
         */
        public void onTextBtnClick();

        /**
         * 删除按钮点击
         */
        public void onDeleBtnClick();

        /**
         * 绘制按钮点击
         */
        public void onColorBtnClick(boolean select);

        /**
         * 画笔颜色被选中回调
         */
        public void onColorChoose(int index);

        /**
         * 画笔粗细被选中
         */
        public void onThickness(int index);
    }
}
