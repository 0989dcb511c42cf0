/*
 * Adds a layout and refresh chain on top of BasePresenterActivity for older screens.
 * initContentView calls setLayout, which by default calls initLayout, so a subclass overrides
 * whichever step it uses. refreshData likewise goes through onRefresh to loadData. The error,
 * empty and loading hooks are empty for subclasses to fill in.
 */
package com.obdera.mvp;

import android.content.Context;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.home.view.base.BasePresenterActivity;

/**
 * Base of the old screens that list their presenters and set their layout in setLayout(): the
 * title bar is kept for the screen, and the network-error, empty-data, loading and start-dialog
 * steps are there for a screen to fill in.
 */
public abstract class BaseActivity extends BasePresenterActivity {

    /** Log and fragment tag of the screen: its class name. */
    protected final String TAG = getClass().getSimpleName();
    /**
     * The activity itself as a Context, for subclasses.
     */
    protected Context context = this;
    protected BaseTitleBar titleBar;

    @Override
    public BaseTitleBar createTitleBar() {
        // Keeps the bar the superclass built, so subclasses can reach it after createTitleBar has
        // run.
        titleBar = super.createTitleBar();
        return titleBar;
    }

    @Override
    protected void initContentView() {
        setLayout();
    }

    /** Sets the screen's layout; by default through {@link #initLayout()}. */
    protected void setLayout() {
        initLayout();
    }

    /** Sets the screen's layout, for screens that name the step so. */
    protected void initLayout() {
    }

    /** Loads the screen again. */
    @Override
    protected void refreshData() {
        onRefresh();
    }

    /** What a refresh does; by default loads the data again. */
    protected void onRefresh() {
        loadData();
    }

    /** A dialog to show when the screen opens; none by default. */
    public void showStartDialog() {
    }

    protected void onNetError() {
    }

    protected void onEmptyData() {
    }

    protected void showLoadingView() {
    }

    protected void hideLoadingView() {
    }
}
