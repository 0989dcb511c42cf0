/*
 * Gives every replay screen a fixed frame: a title bar above a content area. setContentView is
 * redirected into that area, so subclasses set their layout as usual. onCreate runs the steps in
 * order and attaches the presenter before initLayout and initView, so both can use it. onDestroy
 * detaches the presenter again.
 */
package com.obdera.ruidalawmaster.living.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.event.DataEvent;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;

/**
 * Base of the live replay screens: a title bar (which a full-picture screen hides) above the
 * screen's layout, and a presenter attached while the screen lives. Steps: presenter, layout,
 * views.
 */
public abstract class BaseLiveActivity extends AppCompatActivity {

    protected Context context;
    protected BasePresenter presenter;
    protected TitleBar titleBar;

    private FrameLayout contentFrame;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The action bar is hidden because the TitleBar takes its place.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A subclass may return null; then no presenter is attached or detached.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        root.addView(titleBar.getView());
        contentFrame = new FrameLayout(this);
        // Height 0 with weight 1 gives the content frame all the height left under the title bar.
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // super is called on purpose: this class's own setContentView would put the root inside
        // contentFrame, which has only just been made and is not in a window yet.
        super.setContentView(root);

        initLayout();
        initView();
    }

    protected abstract BasePresenter initPresenter();

    /** Sets the screen's layout. */
    protected abstract void initLayout();

    protected abstract void initView();

    @Override
    public void setContentView(int layoutResID) {
        // Valid only after onCreate has built contentFrame; a second call replaces the previous
        // layout rather than adding to it.
        contentFrame.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    /** An event from the presenter; none by default. */
    public void onDataEvent(DataEvent event) {
    }

    /** A message from the presenter; none by default. */
    public void onMessage(String message) {
    }

    @Override
    protected void onDestroy() {
        // Paired with the attachView in onCreate and done before super, while the activity is
        // still being torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
