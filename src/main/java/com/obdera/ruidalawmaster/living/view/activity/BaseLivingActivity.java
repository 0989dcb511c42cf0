/*
 * Frames every live room screen: a title bar over a content area that setContentView fills. Five
 * optional set-up hooks then run in a fixed order. Unlike the replay base there is no presenter.
 * The hooks all do nothing by default, so a subclass overrides only the steps it needs.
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

import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;

/**
 * Base of the live room screens: a title bar (which the full-picture screens hide) above the
 * screen's layout. Steps: layout, content, views, listeners.
 */
public abstract class BaseLivingActivity extends AppCompatActivity {

    protected Context context;
    protected TitleBar baseTitleBar;

    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        baseTitleBar = new TitleBar(this);
        root.addView(baseTitleBar.getView());
        contentFrame = new FrameLayout(this);
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Called on super so the root itself fills the window; the overridden setContentView only
        // puts layouts into contentFrame.
        super.setContentView(root);

        // A layout set in initLayout or initContentView already exists by the time initView,
        // initViews and initListener run.
        initLayout();
        initContentView();
        initView();
        initViews();
        initListener();
    }

    protected void initLayout() {
    }

    protected void initContentView() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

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
}
