/*
 * A second error placeholder that inflates small_local_error_view_layout with the same view ids as
 * LocalErrorView and behaves the same way, but without setErrorImg. Its
 * OnLocalErrorViewRefreshListener is a separate nested type, so a LocalErrorView listener can't be
 * passed here.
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
 */
public class SmallLocalErrorView extends FrameLayout {

    private ImageView ivLog;
    private TextView tvErrorMsg;
    private TextView tvRefresh;

    public SmallLocalErrorView(Context context) {
        super(context);
        initView(context);
    }

    public SmallLocalErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmallLocalErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflated content becomes this view's child, and clickable stops taps from reaching views
     * below.
     */
    public void initView(Context context) {
        View localErrorView = LayoutInflater.from(context).inflate(R.layout.small_local_error_view_layout,this,true);
        ivLog = (ImageView) localErrorView.findViewById(R.id.local_error_view_logo_iv);
        tvErrorMsg = (TextView) localErrorView.findViewById(R.id.local_error_view_error_msg_tv);
        tvRefresh = (TextView) localErrorView.findViewById(R.id.local_error_view_refresh_tv);
        setClickable(true);
    }

    public void isShowErrorView(int show_flag) {
        setVisibility(show_flag);
    }

    /**
     * The refresh text is only ever shown here, never hidden. An empty refreshMsg keeps its label,
     * and a null listener makes taps do nothing.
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
