/*
 * Sets up a screen in onCreate: it hides the support action bar, then calls the subclass hooks in
 * a fixed order, stopping early if initData finished the activity. Both setContentView overloads
 * are rerouted, so any layout the subclass sets is wrapped in a vertical LinearLayout under a
 * TitleBar built on BaseTitleView. The titleBar field is set only when setContentView runs, so it
 * is still null inside initData.
 */
package com.obdera.ruidalawmaster.common.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.ruidalawmaster.app.widget.BaseTitleView;

/**
 * Simple screen base: a title bar (back button + title) above the layout set in
 * {@link #initLayout()}. Order: {@link #initData()} (read the intent; may finish),
 * {@link #initLayout()}, {@link #loadContent()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initData();
        // initData may call finish(), for example on an unusable intent; returning here avoids
        // building a layout for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        initLayout();
        loadContent();
    }

    /** Reads the intent and other input. */
    protected void initData() {
    }

    /** Sets the content layout with {@link #setContentView(int)}. */
    protected abstract void initLayout();

    /** Fills the screen once the layout is there. */
    protected void loadContent() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the view can go into the wrapper built in the overload
        // below.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(new BaseTitleView(this));
        root.addView(titleBar.getView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the content all the height the title bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    /** The title bar of the screen; its back button closes the screen. */
    public class TitleBar {
        private final BaseTitleView titleView;

        TitleBar(BaseTitleView titleView) {
            this.titleView = titleView;
            // The back listener is attached only when the title view has a left icon.
            if (titleView.getLeftIv() != null) {
                titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }

        public View getView() {
            return titleView.getView();
        }

        public TextView getTitleView() {
            return titleView.getTitleTv();
        }

        public void setTitle(String title) {
            titleView.setTitle(title);
        }
    }
}
