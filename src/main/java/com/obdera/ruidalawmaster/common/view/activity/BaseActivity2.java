/*
 * Builds the screen skeleton in onCreate before any subclass hook runs. The presenter is obtained
 * and attached, then a vertical root gets the optional title bar and a weighted FrameLayout
 * holding the error page and the loading indicator. Several protected fields alias the same
 * presenter, title bar, error page and indicator. The subclass hooks then run in the written
 * order. Both setContentView overloads insert at index 0 of the frame, so the screen's layout sits
 * beneath the overlays. The presenter is detached in onDestroy.
 */
package com.obdera.ruidalawmaster.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.baseui.activity.views.BaseLoadingView;
import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.event.EventReceiver;
import com.obdera.framework.ViewState;
import com.obdera.mvp.IPresenter;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;

/**
 * Base of the old player, download and personal screens: a title bar above the screen's layout,
 * an error page over it ({@link #stateView}), one presenter attached to the screen while it
 * lives, and fixed steps: layout, views, listeners, data. A screen that returns null from
 * createTitleBar goes without a title bar.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected Context context;
    protected IPresenter presenter;
    /** The same presenter as {@link #presenter}, under the name some screens use. */
    protected IPresenter mPresenter;
    protected BaseTitleBar titleBar;
    /** The same title bar as {@link #titleBar}, under the name some screens use. */
    protected BaseTitleBar baseTitleBar;
    /** The error page laid over the content; hidden until {@link #showErrorView()}. */
    protected BaseErrorView stateView;
    /** The same page as {@link #stateView}, under the name some screens use. */
    protected BaseErrorView statusView;
    /** The same page as {@link #stateView}, when it tells there is nothing to show. */
    protected BaseErrorView emptyView;
    /** The same page as {@link #stateView}, when it tells a load failed. */
    protected BaseErrorView errorView;
    /** A loading indicator over the content, hidden until shown. */
    protected BaseLoadingView loadingView;
    /** The same indicator as {@link #loadingView}, under the name some screens use. */
    protected BaseLoadingView loadingHelper;
    protected EventReceiver eventReceiver;

    private FrameLayout contentFrame;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = providePresenter();
        mPresenter = presenter;
        if (presenter != null) {
            // Attached before any view is built, so the layout does not exist yet when attachView
            // runs.
            presenter.attachView(this);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = createTitleBar();
        baseTitleBar = titleBar;
        if (titleBar != null) {
            // With a null title bar, the content frame fills the whole root.
            root.addView(titleBar.getView());
        }
        contentFrame = new FrameLayout(this);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The frame is passed in so an override can build its page against it. The error page is
        // added first and the loading view after it, so the loading indicator draws above the
        // error page.
        stateView = createStateView(contentFrame);
        contentFrame.addView(stateView.getView());
        statusView = stateView;
        emptyView = stateView;
        errorView = stateView;
        loadingView = new BaseLoadingView(this, contentFrame);
        contentFrame.addView(loadingView.getView());
        loadingHelper = loadingView;
        // Installs the skeleton through super. The overrides below are for the screen's own
        // layout, which the hooks add into contentFrame.
        super.setContentView(root);

        // Each hook is empty here, so a screen overrides the ones it uses, and their call order is
        // the only contract. setContentView works from any of them because contentFrame already
        // exists.
        initLayout();
        setLayout();
        setContentLayout();
        initContentView();
        setupContentView();
        findViews();
        // initViews is skipped when some subclass declares initLayout (see setsUpInInitLayout).
        if (!setsUpInInitLayout()) {
            initViews();
        }
        initView();
        setListeners();
        initListeners();
        loadData();
    }

    /**
     * A screen that overrides {@link #initLayout()} sets up its own views there (it calls its
     * initViews itself), so the base does not call initViews a second time.
     */
    private boolean setsUpInInitLayout() {
        // Walks from the runtime class up to, but not including, BaseActivity2. getDeclaredMethod
        // sees only methods declared on that exact class, so each superclass is checked in turn.
        // For example, Screen extends Middle extends BaseActivity2, with initLayout declared on
        // Middle, returns true.
        for (Class<?> c = getClass(); c != null && c != BaseActivity2.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("initLayout");
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    /** The screen's presenter; by default the one {@link #initPresenter()} gives. */
    protected IPresenter providePresenter() {
        return initPresenter();
    }

    /** By default the one {@link #createPresenter()} makes. */
    protected IPresenter initPresenter() {
        return createPresenter();
    }

    protected IPresenter createPresenter() {
        return null;
    }

    /** The page laid over the content when there is nothing to show. */
    protected BaseErrorView createStateView(FrameLayout contentFrame) {
        return new BaseErrorView(this, contentFrame);
    }

    /**
     * The screen's title bar; by default the plain {@link TitleBar}. Screens declare it as the
     * title bar type they use.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseTitleBar> T createTitleBar() {
        // The cast is unchecked. If a screen declares a title bar type other than what
        // initTitleBar returns, the ClassCastException surfaces where that screen assigns the
        // result.
        return (T) initTitleBar();
    }

    /** The title bar {@link #createTitleBar()} uses by default. */
    public BaseTitleBar initTitleBar() {
        return new TitleBar(this);
    }

    /** The screen's layout goes below the title bar and beneath the error page. */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated against the frame so the layout's root LayoutParams are read as FrameLayout
        // params. It is not attached by inflate, so it can be added at index 0 under the overlays.
        contentFrame.addView(LayoutInflater.from(this).inflate(layoutResID, contentFrame, false), 0);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view, 0);
    }

    /** Colours the status bar with a colour resource. */
    public void setStatusBarColor(int colorRes) {
        if (getWindow() != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void showLoading() {
        loadingView.show();
    }

    public void hideLoading() {
        loadingView.hide();
    }

    public void showErrorView() {
        stateView.show();
    }

    public void hideErrorView() {
        stateView.hide();
    }

    /**
     * Shows what the presenter reports: the error page (with its text) for an error or an empty
     * result, the content otherwise.
     */
    public void updateViewState(ViewState state) {
        if (state == null) {
            return;
        }
        // ERROR and EMPTY share one page; a null message keeps whatever text the page already has.
        if (state.getState() == ViewState.ERROR || state.getState() == ViewState.EMPTY) {
            if (state.getMessage() != null) {
                stateView.setErrorText(state.getMessage());
            }
            showErrorView();
        } else {
            hideErrorView();
        }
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

    /** Sets up the views once the layout is there (after {@link #initViews()}). */
    protected void initView() {
    }

    protected void setListeners() {
        // bindListeners runs only through here, so a screen that overrides setListeners without
        // calling super loses it.
        bindListeners();
    }

    /** The screen's listeners; called from {@link #setListeners()}. */
    protected void bindListeners() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        // Mirrors the attach in onCreate; skipped when no presenter was provided.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
