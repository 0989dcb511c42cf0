package com.obdera.ruidalawmaster.personal.view.activities;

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
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.view.widget.DefaultEmptyView;

/**
 * Base of the old settings screens: a title bar above the screen's layout, one presenter attached
 * to the screen while it lives, an empty / error page over the content ({@link #emptyView}, hidden
 * until shown) and fixed steps: layout, views, listeners, data. Messages for the screen arrive in
 * {@link #onEventMessage(EventMessage)}.
 */
public abstract class PersonalBaseActivity extends AppCompatActivity {

    protected Context context;
    protected BasePresenter presenter;
    protected BaseTitleBar titleBar;
    /** The empty / error page laid over the content; a {@link DefaultEmptyView}. */
    protected BaseErrorView emptyView;

    private FrameLayout contentFrame;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        presenter = createPresenter();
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
        emptyView = new DefaultEmptyView(this, contentFrame);
        contentFrame.addView(emptyView.getView());
        super.setContentView(root);

        setLayout();
        initViews();
        bindListeners();
        loadData();
    }

    protected abstract BasePresenter createPresenter();

    public BaseTitleBar createTitleBar() {
        return new BaseTitleBar(this, null);
    }

    /** The screen's layout goes below the title bar and beneath the empty page. */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.addView(LayoutInflater.from(this).inflate(layoutResID, contentFrame, false), 0);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view, 0);
    }

    protected abstract void setLayout();

    protected void initViews() {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    /** A message posted to this screen (code and data). */
    public abstract void onEventMessage(EventMessage eventMessage);

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
