/*
 * Error placeholder. Each constructor inflates the layout into this FrameLayout and caches its
 * logo, message and refresh views for the setters to fill. setErrorView sets the message and wires
 * the refresh text to a caller's listener, and isShowErrorView shows or hides the whole view.
 */
package com.obdera.ruidalawmaster.download.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * 描述： 本地错误视图
 **/
public class LocalErrorView extends FrameLayout {

    private ImageView ivLog;
    private TextView tvErrorMsg;
    private TextView tvRefresh;

    public LocalErrorView(Context context) {
        super(context);
        initView(context);
    }

    public LocalErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LocalErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * attachToRoot true adds the layout as a child of this view. Being clickable makes the view
     * consume taps so they don't reach views beneath it.
     */
    public void initView(Context context) {
        View localErrorView = LayoutInflater.from(context).inflate(R.layout.local_error_view_layout,this,true);
        ivLog = (ImageView) localErrorView.findViewById(R.id.local_error_view_logo_iv);
        tvErrorMsg = (TextView) localErrorView.findViewById(R.id.local_error_view_error_msg_tv);
        tvRefresh = (TextView) localErrorView.findViewById(R.id.local_error_view_refresh_tv);
        setClickable(true);
    }

    public void setErrorImg(int imgResId) {
        if (ivLog != null) {
            ivLog.setImageResource(imgResId);
        }
    }

    /**
     * show_flag is a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void isShowErrorView(int show_flag) {
        setVisibility(show_flag);
    }

    /**
     * The refresh text is only ever made visible here, never hidden, and an empty refreshMsg keeps
     * the current label. Each call replaces the click listener, and a null listener makes taps do
     * nothing.
     */
    public void setErrorView(String errorMsg, boolean showRefresh, String refreshMsg, final OnLocalErrorViewRefreshListener onLocalErrorViewRefreshListener) {
        tvErrorMsg.setText(errorMsg);
        if (showRefresh) {
            tvRefresh.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(refreshMsg)) {
            tvRefresh.setText(refreshMsg);
        }
        tvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocalErrorViewRefreshListener != null) {
                    onLocalErrorViewRefreshListener.onRefreshButtonClick();
                }
            }
        });
    }

    public interface OnLocalErrorViewRefreshListener {

        void onRefreshButtonClick();
    }
}
