/*
 * Builds a row of tabs inside a container inflated from its layout resource. initView binds that
 * container, and each addTab call creates a TabItem, gives it an id and a name, and appends it
 * after the tabs already added.
 */
package com.tortavo.classcommonlib.ui.docmanager.toptab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

import java.util.List;

public class NavTabView extends BaseLayout{

    private List<TabItem> tabItemList;
    private LinearLayout container;

    public NavTabView(Context context) {
        super(context);
    }

    public NavTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        container = bindViewId(R.id.tab_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_navtab;
    }

    @Override
    protected void initData() {

    }

    /**
     * Needs initView to have bound container first. Nothing checks for duplicates, so calling this
     * twice with the same id adds a second, separate tab.
     */
    public void addTab(String id, String name){
        TabItem tabItem = new TabItem(getContext());
        tabItem.setData(id, name);
        container.addView(tabItem);
        tabItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
