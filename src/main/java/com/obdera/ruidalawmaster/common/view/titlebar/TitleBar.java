package com.obdera.ruidalawmaster.common.view.titlebar;

import android.app.Activity;

import com.obdera.baseui.activity.views.BaseTitleBar;

/**
 * The plain title bar of the old screens: back button and a centred title.
 */
public class TitleBar extends BaseTitleBar {

    public TitleBar(Activity activity) {
        super(activity, null);
        arrowIcon.setVisibility(android.view.View.GONE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
