/*
 * Inflates the title bar layout once and exposes its parts as public fields, so screens can set
 * text, icons and listeners on them directly. titleView and selectArrow point to the same views as
 * titleText and arrowIcon. The back button finishes the given activity until a screen sets its own
 * listener on backButton, which replaces that default.
 */
package com.obdera.baseui.activity.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * The title bar that the old base activities put above their content: back button, a title
 * (with an optional subject arrow that opens a chooser) and a right-hand button. Back finishes
 * the activity unless a screen sets its own listener.
 */
public class BaseTitleBar {

    public View rootLayout;
    public View titleLayout;
    public View selectLayout;
    public TextView titleText;
    /** Same view as titleText; some screens use this name. */
    public TextView titleView;
    public ImageView arrowIcon;
    /** Same view as arrowIcon; some screens use this name. */
    public ImageView selectArrow;
    public ImageView backButton;
    public TextView rightButton;

    public BaseTitleBar(final Activity activity, ViewGroup parent) {
        // Inflated without attaching; the caller adds getView() to its own layout.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.baseui_title_bar, parent, false);
        titleLayout = rootLayout.findViewById(R.id.baseui_title_layout);
        selectLayout = rootLayout.findViewById(R.id.title_bar_select_ll);
        titleText = rootLayout.findViewById(R.id.baseui_title_text);
        titleView = titleText;
        arrowIcon = rootLayout.findViewById(R.id.baseui_title_arrow);
        selectArrow = arrowIcon;
        backButton = rootLayout.findViewById(R.id.title_bar_back);
        rightButton = rootLayout.findViewById(R.id.baseui_title_right);
        // Default back behaviour. Calling backButton.setOnClickListener later replaces this
        // listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public View getView() {
        return rootLayout;
    }

    public TextView getTitleView() {
        return titleText;
    }

    public TextView getRightView() {
        return rightButton;
    }

    /** the back button on the left */
    public View getLeftView() {
        return backButton;
    }
}
