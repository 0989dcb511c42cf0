/*
 * A builder for a bottom action-sheet dialog. Callers add tag/name pairs with addItem, set a
 * listener, then call show. show builds a new Dialog each time, adding one full-width row per item
 * in insertion order plus a final cancel row. Clicking a row reports its tag, or reports a cancel,
 * to the listener and then closes the dialog.
 */
package com.tortavo.classcommonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单
 */
public class BottomPopSelectHandler {

    /**
     * Replaced on every show call; the click handlers dismiss whichever dialog was built last.
     */
    private Dialog dialog;
    private View inflate;
    /**
     * Kept across show calls, so items added once appear in every later show.
     */
    private List<MenuItem> menuList = new ArrayList<>();
    private OnBottomPopSelectHandler onBottomPopSelectHandler;
    /**
     * Stored by show so createTextView can build rows; it must be set before any row is created.
     */
    private Context context;

    public interface OnBottomPopSelectHandler{
        void itemClick(String tag);
        void cancel();
    }

    public BottomPopSelectHandler setOnBottomPopSelectHandler(OnBottomPopSelectHandler onBottomPopSelectHandler) {
        this.onBottomPopSelectHandler = onBottomPopSelectHandler;
        return this;
    }

    public static BottomPopSelectHandler create(){
        return new BottomPopSelectHandler();
    }

    /**
     * Non-static inner class, so instances are tied to this handler.
     */
    public class MenuItem {
        private String name;
        private String tag;

        public MenuItem(String tag, String name) {
            this.tag = tag;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }

    public BottomPopSelectHandler addItem(String itemTag,String itemName){
        menuList.add(new MenuItem(itemTag,itemName));
        return this;
    }

    /**
     * Row views are built fresh on every call.
     */
    public void show(Context context){
        this.context = context;
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(context).inflate(R.layout.dialo_bottompop_select, null);
        LinearLayout rootLl = (LinearLayout) inflate.findViewById(R.id.root_ll);
        for (MenuItem item:menuList){
            // Item rows get a 1 dp top margin, which leaves thin gaps between rows.
            AppCompatTextView menuItem = createTextView(rootLl, item.name, 1);
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, clicks do nothing and the dialog stays open.
                    if(onBottomPopSelectHandler !=null){
                        onBottomPopSelectHandler.itemClick(item.tag);
                        dialog.dismiss();
                    }
                }
            });
        }

        // The cancel row gets an 8 dp top margin to set it apart from the item rows.
        AppCompatTextView cancelMenuItem = createTextView(rootLl, "取消", 8);
        cancelMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBottomPopSelectHandler !=null){
                    onBottomPopSelectHandler.cancel();
                    dialog.dismiss();
                }
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(inflate );
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y is an offset in pixels up from the bottom of the screen.
        lp.y = 20;//设置Dialog距离底部的距离
        lp.width = DimenUtil.getScreenWidth(); // 宽度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    @NonNull
    private AppCompatTextView createTextView(LinearLayout rootLl, String text, int margintop) {
        AppCompatTextView menuItem = new AppCompatTextView(context);
        menuItem.setText(text);
        menuItem.setBackgroundColor(Color.WHITE);
        menuItem.setGravity(Gravity.CENTER);

        menuItem.setTextColor(context.getResources().getColor(R.color.menu_color));
        menuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
        // Each row fills the width and is 45 dp tall; dp2px converts this to pixels for the
        // current screen density.
        LinearLayout.LayoutParams menuItemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 45));
        menuItemLp.setMargins(0,DensityUtil.dp2px(context,margintop),0,0);
        rootLl.addView(menuItem,menuItemLp);
        return menuItem;
    }
}
