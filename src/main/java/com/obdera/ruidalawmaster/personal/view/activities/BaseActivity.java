/*
 * Builds each screen's frame in onCreate. The presenter is created and attached, and a vertical
 * root holds the title bar above a content frame that takes the remaining height; the subclass
 * hooks then run in a fixed order. Both setContentView overloads are redirected into that frame,
 * so subclass layouts never replace the title bar. The presenter is detached in onDestroy.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.personal.widget.TitleRightButton;

/**
 * Base of the old personal-centre screens: a title bar above the screen's layout, one presenter
 * attached to the screen while it lives, and fixed steps: content view, views, listeners, data.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Log and fragment tag of the screen: its class name. */
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * Raw presenter type; it is attached with the activity itself as its view.
     */
    protected BasePresenter presenter;
    protected BaseTitleBar titleBar;
    /** the title bar's right-hand button, hidden until a screen sets its listener */
    protected TitleRightButton rightButton;

    /**
     * Created in onCreate; until then this class's setContentView has no frame to fill.
     */
    private FrameLayout contentFrame;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The presenter is attached before any hook runs, so initData and the other hooks can
        // already use it.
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
        // Made even without a title bar, wrapping null in that case, so rightButton is never null.
        rightButton = new TitleRightButton(titleBar == null ? null : titleBar.rightButton);
        contentFrame = new FrameLayout(this);
        // Height 0 with weight 1 makes the frame fill whatever height the title bar leaves.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The superclass version sets the root itself; this class's own overloads would put it
        // inside the frame.
        super.setContentView(root);

        // Layout and views come first, then both listener hooks, then data, so listeners can find
        // views and data arrives on a built screen.
        initLayout();
        setListeners();
        initListeners();
        initData();
    }

    protected abstract BasePresenter createPresenter();

    /** The screen's presenter; by default the one {@link #createPresenter()} makes. */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The screen's title bar; by default the plain {@link TitleBar}. Screens declare it as the
     * title bar type they use.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseTitleBar> T createTitleBar() {
        // The cast is unchecked, so the type a screen declares must match what initTitleBar
        // returns, or the use site throws ClassCastException.
        return (T) initTitleBar();
    }

    /** The title bar {@link #createTitleBar()} uses by default. */
    public BaseTitleBar initTitleBar() {
        return new TitleBar(this);
    }

    /**
     * Lays out the screen: content view, views. A screen that overrides it sets its layout and
     * views up itself.
     */
    protected void initLayout() {
        bindContentView();
        initContentView();
        setupContentView();
        findViews();
        initViews();
    }

    /** The screen's layout goes below the title bar. */
    @Override
    public void setContentView(int layoutResID) {
        // Earlier content is removed, so a second call swaps the layout instead of stacking it.
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    protected void bindContentView() {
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

    protected void initData() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Detached before super.onDestroy, ending the link made in onCreate.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
