package com.obdera.ruidalawmaster.home.view.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home.presenter.BasePresenter;

/**
 * Base of the old screens whose layout carries its own title bar (include of
 * baseui_title_bar): the bar's back, title and right views are found after the layout is set
 * and handed to the screen as {@link #titleHolder}. Steps: layout, views, listeners, content.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {

    /** The views of the title bar in the screen's layout; null when the layout has none. */
    protected TitleHolder titleHolder;

    private BasePresenter[] presenters;

    public static class TitleHolder {
        public View backView;
        public TextView titleText;
        public View rightView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenters = getMenuItems();
        initLayout();
        View back = findViewById(R.id.title_bar_back);
        if (back != null) {
            titleHolder = new TitleHolder();
            titleHolder.backView = back;
            titleHolder.titleText = findViewById(R.id.baseui_title_text);
            titleHolder.rightView = findViewById(R.id.baseui_title_right);
        }
        findViews();
        initViews();
        addListeners();
        loadContent();
    }

    protected abstract void initLayout();

    protected abstract void initViews();

    /** The presenters of the screen; each is told when the screen goes away. */
    protected abstract BasePresenter[] getMenuItems();

    public abstract void onRetry();

    protected void findViews() {
    }

    protected void addListeners() {
    }

    protected void loadContent() {
    }

    protected void refreshData() {
        loadContent();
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
