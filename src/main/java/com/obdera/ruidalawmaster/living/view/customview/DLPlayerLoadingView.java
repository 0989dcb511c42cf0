/*
 * A loading overlay with a progress bar and a message line. show sets the message and makes it
 * visible, hide removes it from layout with GONE, and setLoadSpeed replaces the text only while it
 * is visible.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

public class DLPlayerLoadingView extends LinearLayout {
    private ProgressBar loadingBar;
    private TextView msgTv;

    public DLPlayerLoadingView(Context context) {
        super(context);
        initView();
    }

    public DLPlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DLPlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated straight into this LinearLayout, so findViewById on this view
        // finds the bar and the text.
        inflate(getContext(), R.layout.dlplayer_loading_view, this);
        loadingBar = findViewById(R.id.player_loading_bar);
        msgTv = findViewById(R.id.tv_loading_msg);
    }

    public void show(String msg) {
        setVisibility(VISIBLE);
        msgTv.setText(msg);
    }

    public void setLoadSpeed(String spped) {
        // A speed update that arrives after hide() leaves the text alone. The next show()
        // overwrites it anyway.
        if (getVisibility() == View.VISIBLE) {
            msgTv.setText(spped);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
