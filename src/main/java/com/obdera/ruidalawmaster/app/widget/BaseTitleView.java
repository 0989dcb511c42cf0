/*
 * Inflates a title-bar layout and exposes its left and right icons, right text and title text so
 * callers can configure them directly; no click handling is set up here. rootView and mContext are
 * protected, so subclasses can reach them as well.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * 标题栏view加载
 */
public class BaseTitleView {

    protected Context mContext;
    protected View rootView;
    private ImageView ivLeft, ivRight;
    private TextView tvTitle, tvRight;

    public BaseTitleView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.base_title_view, null);
        ivLeft = rootView.findViewById(R.id.title_view_left_iv);
        ivRight = rootView.findViewById(R.id.title_view_right_iv);
        tvTitle = rootView.findViewById(R.id.title_view_title_tv);
        tvRight = rootView.findViewById(R.id.title_view_right_tv);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Each getter returns null when findViewById found no view with the matching id, so callers
     * should check before use.
     */
    public ImageView getLeftIv() {
        if (ivLeft != null) {
            return ivLeft;
        }
        return null;
    }

    public ImageView getRightIv() {
        if (ivRight != null) {
            return ivRight;
        }
        return null;
    }

    public TextView getRightTv() {
        if (tvRight != null) {
            return tvRight;
        }
        return null;
    }

    public TextView getTitleTv() {
        if (tvTitle != null) {
            return tvTitle;
        }
        return null;
    }

    public void setTitle(String title) {
        // A missing title view makes this a silent no-op.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

    }

}
