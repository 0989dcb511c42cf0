/*
 * Wraps one inflated page made of a message view and a retry button. The page starts hidden. The
 * text setters only change the message, and only show, showLoading and showEmpty make the page
 * visible. Several methods are aliases that do the same thing under different names, so screens
 * written against any of those names work unchanged.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * The error / no-data page laid over a screen's content: a message and a retry button.
 */
public class BaseErrorView {

    private final View rootView;
    private final TextView messageText;
    private final TextView retryButton;

    /**
     * Inflated with attachToRoot false, so the caller must add getView() to its layout itself. The
     * parent only supplies layout parameters.
     */
    public BaseErrorView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.baseui_error_view, parent, false);
        messageText = rootView.findViewById(R.id.baseui_error_text);
        retryButton = rootView.findViewById(R.id.baseui_error_retry);
        rootView.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    /**
     * setErrorText, setNoDataText and setMessage all write the same message view; whichever is
     * called last wins.
     */
    public void setErrorText(CharSequence text) {
        messageText.setText(text);
    }

    public void setNoDataText(CharSequence text) {
        messageText.setText(text);
    }

    public void setMessage(CharSequence text) {
        messageText.setText(text);
    }

    public void setRetryVisible(boolean visible) {
        retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * showRetryButton, setButtonVisible and showRetry all delegate to setRetryVisible.
     */
    public void showRetryButton(boolean visible) {
        setRetryVisible(visible);
    }

    public void setButtonVisible(boolean visible) {
        setRetryVisible(visible);
    }

    public void showRetry(boolean visible) {
        setRetryVisible(visible);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * setOnRetryClickListener and setOnRetryListener delegate to setRetryListener, and each call
     * replaces the previous listener.
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    /** The page tells there is no network. */
    public void setNetErrorStyle() {
        messageText.setText(R.string.error_no_net);
    }

    /** The page tells the load failed. */
    public void setLoadErrorStyle() {
        messageText.setText(R.string.core_load_error);
    }

    /** Shows the page telling the screen loads. */
    public void showLoading() {
        messageText.setText(R.string.list_loading_hint);
        show();
    }

    /** Shows the page telling there is nothing to show. */
    public void showEmpty() {
        messageText.setText(R.string.error_no_data);
        show();
    }

    /** Hides the page, with its retry button back. */
    public void reset() {
        // Brings back a retry button hidden by setRetryVisible(false), so the next time the page
        // is shown it starts with the button visible.
        setRetryVisible(true);
        hide();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Reads only the root's own visibility, so it can return true while the page is not yet added
     * to a layout.
     */
    public boolean isShowing() {
        return rootView.getVisibility() == View.VISIBLE;
    }
}
