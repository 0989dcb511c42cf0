/*
 * Builds a title bar whose content is inflated separately from this object: the constructor stores
 * the context and then calls initView. initView inflates the bar with no parent and keeps its root
 * and title text view for getView, setTitle and getTitleTv.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;

/**
 * 购物页自定义titlebar
 */
public class ShoppingTitleView extends BaseTitleView {
    private View rootView;
    private Context context;
    private TextView titleTv;

    public ShoppingTitleView(Context context) {
        super(context);
        // The context must be stored before initView runs, because initView inflates with it.
        this.context = context;
        initView();
    }

    public View initView() {
        rootView = View.inflate(context, R.layout.shopping_page_titlebar_view, null);
        RelativeLayout rlTitleBg = (RelativeLayout) rootView.findViewById(R.id.title_bar_bg);
        titleTv = (TextView) rootView.findViewById(R.id.title_bar_title);
        return rootView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getTitleTv() {
        return titleTv;
    }


}
