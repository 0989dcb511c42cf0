package com.obdera.ruidalawmaster.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.event.EventReceiver;
import com.obdera.mvp.IPresenter;

/**
 * Base of the old player, download and personal screens: a title bar above the screen's layout,
 * an error page over it ({@link #stateView}), one presenter attached to the screen while it
 * lives, and fixed steps: layout, views, listeners, data. A screen that returns null from
 * createTitleBar goes without a title bar.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected Context context;
    protected IPresenter presenter;
    protected BaseTitleBar titleBar;
    /** The error page laid over the content; hidden until {@link #showErrorView()}. */
    protected BaseErrorView stateView;
    protected EventReceiver eventReceiver;

    private FrameLayout contentFrame;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = providePresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar();
        if (titleBar != null) {
            root.addView(titleBar.getView());
        }
        contentFrame = new FrameLayout(this);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        stateView = createStateView(contentFrame);
        contentFrame.addView(stateView.getView());
        super.setContentView(root);

        initLayout();
        setLayout();
        setContentLayout();
        initContentView();
        setupContentView();
        findViews();
        initViews();
        setListeners();
        initListeners();
        loadData();
    }

    /** The screen's presenter; by default the one {@link #createPresenter()} makes. */
    protected IPresenter providePresenter() {
        return createPresenter();
    }

    protected IPresenter createPresenter() {
        return null;
    }

    /** The page laid over the content when there is nothing to show. */
    protected BaseErrorView createStateView(FrameLayout contentFrame) {
        return new BaseErrorView(this, contentFrame);
    }

    public BaseTitleBar createTitleBar() {
        return new BaseTitleBar(this, null);
    }

    /** The screen's layout goes below the title bar and beneath the error page. */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.addView(LayoutInflater.from(this).inflate(layoutResID, contentFrame, false), 0);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view, 0);
    }

    public void showErrorView() {
        stateView.show();
    }

    public void hideErrorView() {
        stateView.hide();
    }

    public void setEventReceiver(EventReceiver eventReceiver) {
        this.eventReceiver = eventReceiver;
    }

    protected void initLayout() {
    }

    protected void setLayout() {
    }

    protected void setContentLayout() {
    }

    protected void initContentView() {
    }

    protected void setupContentView() {
    }

    protected void findViews() {
    }

    protected void initViews() {
    }

    protected void setListeners() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
