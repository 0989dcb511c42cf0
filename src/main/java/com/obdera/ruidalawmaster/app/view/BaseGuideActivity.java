/*
 * Fixes the start order for guide screens so subclasses only fill in the steps. The order is: read
 * the intent, set the layout, get the optional title bar, loading view and error view, then set up
 * views and listeners.
 */
package com.obdera.ruidalawmaster.app.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;

/**
 * Base of the guide screens: the screen reads its intent, sets its layout, then finds its views
 * and sets its listeners. A screen may give a title bar, a loading view and an error view, or
 * null for none.
 */
public abstract class BaseGuideActivity extends AppCompatActivity {

    protected BaseTitleBar titleBar;
    protected BaseLoadingView loadingView;
    protected BaseErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout that getLayoutId picks can depend on what the
        // intent carries.
        handleIntent(getIntent());
        setContentView(getLayoutId());
        // These getters run after setContentView so they can find views in the layout. A null
        // result means that screen has no such view.
        titleBar = getTitleBar();
        loadingView = getLoadingView();
        errorView = getErrorView();
        initViews();
        initEvents();
    }

    public abstract int getLayoutId();

    protected abstract void handleIntent(Intent intent);

    public abstract BaseLoadingView getLoadingView();

    public abstract BaseTitleBar getTitleBar();

    public abstract BaseErrorView getErrorView();

    protected abstract void initViews();

    protected abstract void initEvents();
}
