/*
 * Wraps the download module's error view in one entry point. setErrorInfo hands the message, the
 * retry text and a null-tolerant callback to the parent's setErrorView, then forces the retry view
 * off when no retry is wanted. The show methods do the same and then make the whole view visible.
 * setTvError changes only the message text afterwards.
 */
package com.obdera.ruidalawmaster.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * Empty / error placeholder with a message and an optional retry button
 * (layout local_error_view_layout).
 */
public class LocalErrorView extends com.obdera.ruidalawmaster.download.widget.LocalErrorView {

    public LocalErrorView(Context context) {
        super(context);
    }

    public LocalErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param errorMsg    message shown
     * @param showRetry   show the retry button
     * @param retryText   button text; empty keeps the default
     * @param listener    called on a retry tap; may be null
     */
    public void setErrorInfo(String errorMsg, boolean showRetry, String retryText, final OnRetryListener listener) {
        // The wrapper checks the listener on each tap, so a null listener gives a button that does
        // nothing instead of a crash.
        setErrorView(errorMsg, showRetry, retryText, new OnLocalErrorViewRefreshListener() {
            @Override
            public void onRefreshButtonClick() {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        // Runs after setErrorView, so the retry view ends up gone whatever the parent did with it;
        // when showRetry is true it is left as the parent set it.
        if (!showRetry) {
            View retry = findViewById(R.id.local_error_view_refresh_tv);
            if (retry != null) {
                retry.setVisibility(View.GONE);
            }
        }
    }

    /** Sets the message and shows the view. */
    public void showError(String errorMsg, boolean showRetry, String retryText, OnRetryListener listener) {
        setErrorInfo(errorMsg, showRetry, retryText, listener);
        setVisibility(View.VISIBLE);
    }

    /**
     * Same as showError; the showRetry argument, not the method name, decides whether the button
     * shows.
     */
    public void showErrorTips(String errorMsg, boolean showRetry, String retryText, OnRetryListener listener) {
        showError(errorMsg, showRetry, retryText, listener);
    }

    public void showRetry(String errorMsg, boolean showRetry, String retryText, OnRetryListener listener) {
        showError(errorMsg, showRetry, retryText, listener);
    }

    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Leaves visibility and the retry button untouched, and does nothing if the layout has no
     * message view.
     */
    public void setTvError(String errorMsg) {
        TextView tv = findViewById(R.id.local_error_view_error_msg_tv);
        if (tv != null) {
            tv.setText(errorMsg);
        }
    }

    public View getView() {
        return this;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
