/*
 * Builds an error or placeholder panel that is not itself a View: the constructor inflates a
 * layout once, and callers place getView() into their own hierarchy. The show methods make the
 * root visible, then fill in the image, message and retry button for one case (no data, no
 * network, not logged in, or caller-supplied). Each method changes only the parts it sets, so
 * state carries over between calls; for example showNoDataView leaves the retry button as the
 * previous call left it. Retry clicks reach callers through IRetryClickListener or a plain
 * OnClickListener.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * 错误加载页面
 */
public class BaseErrorView {

    protected Context mContext;
    private View rootView;
    private TextView mTvError;
    private TextView mBtnRetry;
    private ImageView mIvError;
    /**
     * Root container whose background setBackgroundColor changes.
     */
    private RelativeLayout mLlRoot;

    public BaseErrorView(Context context) {
        mContext = context;
        initView();
    }

    public View getView() {
        return rootView;
    }

    /**
     * Runs from the constructor; calling it again inflates a fresh layout and rebinds every field,
     * detaching whatever getView() returned before.
     */
    public void initView() {
        rootView = View.inflate(mContext, R.layout.base_error_view, null);
        mLlRoot = rootView.findViewById(R.id.ll_root);
        mTvError = rootView.findViewById(R.id.phone_error_textview);
        mBtnRetry = rootView.findViewById(R.id.re_btj);
        mIvError = rootView.findViewById(R.id.iv_error_logo);
    }

    public void hideErrorView() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Only toggles visibility; text, image and button keep their previous content.
     */
    public void showErrorView() {

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载失败的情况(默认错误图)
     *
     * @param errText    错误提示文字
     * @param retryText  重试文字提示
     * @param isShowBtn  是否显示重试
     * @param onClickLis 重试按钮的点击事件
     */
    public void showErrorView(String errText, String retryText, boolean isShowBtn, View.OnClickListener onClickLis) {
        // The current image is kept. When isShowBtn is false the button is hidden, but any
        // listener set earlier stays attached.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            setTvError(errText);
            if (isShowBtn) {
                mBtnRetry.setVisibility(View.VISIBLE);
                mBtnRetry.setText(retryText);
                mBtnRetry.setOnClickListener(onClickLis);
            } else {
                mBtnRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载失败的情况(可传入自定义错误图)
     *
     * @param resId   错误图ID
     * @param errText 错误提示
     */
    public void showErrorView(int resId, String errText) {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            setTvError(errText);
            setIvErrorRes(resId);
            mBtnRetry.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空数据占位图
     */
    public void showNoDataView() {
        // Visibility is set first, then the placeholder image and text; the retry button is
        // neither shown nor hidden here.
        showErrorView();
        setIvErrorRes(R.mipmap.zhanweitu_wushuju);
        setTvError(mContext.getResources().getString(R.string.error_no_data));

    }

    /**
     * 显示无网络占位图(无处理重试事件)
     */
    public void showNetErrorView() {
        showErrorView();
        setIvErrorRes(R.mipmap.zhanweitu_wuwangluo);
        setTvError(mContext.getResources().getString(R.string.error_no_net));
    }

    /**
     * 显示无网络错误页(带重试点击事件)
     */
    public void showNetErrorViewWithRetry(final IRetryClickListener listener) {
        showErrorView();
        setIvErrorRes(R.mipmap.zhanweitu_wuwangluo);
        setTvError(mContext.getResources().getString(R.string.error_no_net));
        if (mBtnRetry != null) {
            mBtnRetry.setVisibility(View.VISIBLE);
            // The listener is wrapped, so a null listener turns the button into a no-op rather
            // than clearing its handler.
            mBtnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
    }

    /**
     * 显示未登录错误页
     */
    public void showNoLoginErrorView(final IRetryClickListener listener) {
        showErrorView();
        setIvErrorRes(R.mipmap.zhanweitu_weidenglu);
        setTvError(mContext.getResources().getString(R.string.error_no_login));
        // setTvRetry also makes the button visible, so the login prompt always shows it.
        setTvRetry(mContext.getResources().getString(R.string.error_go_login));
        if (mBtnRetry != null) {
            mBtnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }

    }


    /**
     * 显示重试错误页
     */
    public void showRetryErrorView(int resId, String errText, String retryText, final IRetryClickListener listener) {
        // Same pattern as the login case, with caller-chosen image and texts; a resId of 0 keeps
        // the current image.
        showErrorView();
        setIvErrorRes(resId);
        setTvError(errText);
        setTvRetry(retryText);
        if (mBtnRetry != null) {
            mBtnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
    }

    public TextView getTvError() {
        return mTvError;
    }

    public void setTvError(String text) {
        if (mTvError != null) {
            // Setting text also forces the message visible, in case an earlier state hid it.
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText(text);
        }
    }

    public void setTvRetry(String text) {
        if (mBtnRetry != null) {
            mBtnRetry.setVisibility(View.VISIBLE);
            mBtnRetry.setText(text);
        }
    }


    public TextView getBtnRetry() {
        return mBtnRetry;
    }

    public ImageView getIvError() {
        return mIvError;
    }

    public void setIvErrorRes(int errorRes) {
        // Zero means no change, leaving the previously set image in place.
        if (mIvError != null && errorRes != 0) {
            mIvError.setImageResource(errorRes);
        }
    }

    //设置背景颜色
    public void setBackgroundColor(int color) {
        if (mLlRoot != null) {
            mLlRoot.setBackgroundColor(color);
        }
    }

    /**
     * Callback for the retry and login buttons, invoked from the button's click handler on the
     * main thread.
     */
    public interface IRetryClickListener {
        void onRetry();
    }

    public RelativeLayout getLlRoot() {
        return mLlRoot;
    }


}
