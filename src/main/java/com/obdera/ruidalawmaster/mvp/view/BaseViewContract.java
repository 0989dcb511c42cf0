/*
 * Every screen delegate, such as the feedback pages, implements this interface. Callers must run
 * onCreateView before bindActivity, because the root view, title view and error view only exist
 * after inflation. The remaining methods switch the error view, inline loading and two kinds of
 * loading dialog on and off.
 */
package com.obdera.ruidalawmaster.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;

/**
 * View side of the MVP split: the presenter (activity / fragment) lets its view delegate
 * inflate the layout, then bind to the activity, and asks it for the states below.
 */
public interface BaseViewContract {

    /** Inflates the layout; {@link #getRootView()} returns it afterwards. */
    void onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    /** Called once the root view is attached to the activity. */
    void bindActivity();

    View getRootView();

    Toolbar getToolbar();

    BaseErrorView getErrorView();

    BaseTitleView getTitleView();

    void showError();

    /**
     * Shows the error view with a custom message, button text and button action; showRightImg is
     * passed through as given.
     */
    void showErrorWithAction(String info, String btText, boolean showRightImg, View.OnClickListener listener);

    void hideError();

    void showLoading();

    void hideLoading();

    int getTitleBarOffset();

    void showLoadingDialog();

    void hideLoadingDialog();

    void showCloseableLoadingDialog();

    void hideCloseableLoadingDialog();

    /** Menu resource of the screen, 0 for none. */
    default int getOptionsMenuId() {
        // This is a default method, so delegates without a menu need not implement it.
        return 0;
    }
}
