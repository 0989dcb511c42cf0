package com.obdera.ruidalawmaster.personal.widget;

import android.app.Activity;

import com.obdera.baseui.activity.views.BaseTitleBar;

/**
 * The title bar of the address screens: a back button and a title.
 */
public class ReceiverAddressTitleBar extends BaseTitleBar {

    public ReceiverAddressTitleBar(Activity activity) {
        super(activity, null);
    }

    public void setTitle(String title) {
        getTitleView().setText(title);
    }
}
