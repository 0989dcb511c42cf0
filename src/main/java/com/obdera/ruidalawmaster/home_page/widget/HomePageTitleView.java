/*
 * Builds the home page title bar from home_page_titlebar_view and exposes its title, right icon,
 * scan icon, two red-dot images and search area, so the owning screen can set text, visibility and
 * listeners on them.
 */
package com.obdera.ruidalawmaster.home_page.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;

/**
 * 主界面的titleview
 */

public class HomePageTitleView extends BaseTitleView {

    private TextView tvTitle;

    private ImageView ivRight;
    private ImageView ivScan;  //扫一扫
    private ImageView ivRedPoint;
    private ImageView ivRightScanRedPoint;
    private LinearLayout mSearchLayout;

    private View rootView; //总的view

    private Context _context;

    public HomePageTitleView(Context mContext) {
        super(mContext);
        // _context is assigned before initView, which inflates the layout with it.
        _context = mContext;
        initView();
    }

    public void setUpStatusBarView() {
    }


    public void initView() {
        rootView = View.inflate(_context, R.layout.home_page_titlebar_view, null);
        RelativeLayout mRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.main_title_bar_bg);
        tvTitle = rootView.findViewById(R.id.main_title_bar_title);
        ivRight = rootView.findViewById(R.id.main_title_bar_right_tv);
        ivScan = rootView.findViewById(R.id.main_title_bar_right_scan_tv);
        ivRedPoint = rootView.findViewById(R.id.main_title_bar_red_point_iv);
        ivRightScanRedPoint = rootView.findViewById(R.id.main_title_bar_right_scan_red_point_iv);
        mSearchLayout = rootView.findViewById(R.id.main_title_bar_search_layout);

        // Putting the title in selected state is what lets a TextView with marquee ellipsizing
        // scroll.
        tvTitle.setSelected(true);
    }

    @Override
    public View getView() {
        // The inflated bar, created in initView during construction.
        return rootView;
    }

    @Override
    public void setTitle(String str) {
        tvTitle.setText(str);
        // Both setTitle overloads also force the title visible, so setting text always shows it.
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(int rsid) {
        // rsid is a string resource id, resolved by setText(int).
        tvTitle.setText(rsid);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getTitleTv() {
        return tvTitle;
    }

    public ImageView getRightView() {
        return ivRight;
    }

    public ImageView getScanView() {
        return ivScan;
    }


    public ImageView getIvRedPoint() {
        return ivRedPoint;
    }

    public ImageView getIvRightScanRedPoint() {
        return ivRightScanRedPoint;
    }

    public LinearLayout getSearchLayout() {
        return mSearchLayout;
    }
}
