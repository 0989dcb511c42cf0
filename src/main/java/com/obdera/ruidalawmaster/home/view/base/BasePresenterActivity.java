package com.obdera.ruidalawmaster.home.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;

/**
 * Base of the old screens that keep several presenters: a title bar above the screen's layout,
 * the presenters detached when the screen goes, and fixed steps: content view, views,
 * listeners, data, first load.
 */
public abstract class BasePresenterActivity extends AppCompatActivity {

    private FrameLayout contentFrame;
    private BasePresenter[] presenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenters = createPresenters();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        BaseTitleBar titleBar = createTitleBar();
        if (titleBar != null) {
            root.addView(titleBar.getView());
        }
        contentFrame = new FrameLayout(this);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);

        initContentView();
        findViews();
        setListeners();
        initData();
        loadData();
    }

    public BaseTitleBar createTitleBar() {
        return new BaseTitleBar(this, null);
    }

    protected abstract BasePresenter[] createPresenters();

    protected abstract void initContentView();

    /** The screen's layout goes below the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void refreshData() {
        loadData();
    }

    public void onRetry() {
        loadData();
    }

    protected void release() {
    }

    @Override
    protected void onDestroy() {
        release();
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    presenter.detachView();
                }
            }
        }
        super.onDestroy();
    }
}
