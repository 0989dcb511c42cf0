/*
 * Shows one tab label as the tab's name with a leading slash, so the name "docs" reads "/docs".
 * The id and name are held in fields, and the label is filled from them by whichever of setData
 * and initView runs second.
 */
package com.tortavo.classcommonlib.ui.docmanager.toptab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.view.BaseLayout;

public class TabItem extends BaseLayout{

    private String id;
    private String name;
    private String parentId;

    private AppCompatTextView textView;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The null check lets this run before the view is bound; initView then applies the stored name
     * itself.
     */
    public void setData(String id, String name){
        this.id = id;
        this.name = name;
        if (textView != null){
            textView.setText("/" + name);
        }
    }

    @Override
    protected void initView() {
        textView = bindViewId(R.id.tab_text);
        // If no setData has run yet, name is null and string concatenation shows "/null" until
        // setData replaces it.
        textView.setText("/" + name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_navtab_item;
    }

    @Override
    protected void initData() {

    }
}
