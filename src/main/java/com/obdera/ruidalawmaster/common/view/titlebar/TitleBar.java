/*
 * Builds on BaseTitleBar, using the views and root layout it provides. The constructor hides the
 * arrow icon, gives the right text button a fixed id and looks up the right icon in the root
 * layout. The getters and the three icon fields expose the same few views under different names.
 * hide and show toggle the whole root layout.
 */
package com.obdera.ruidalawmaster.common.view.titlebar;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.baseui.activity.views.BaseTitleBar;
import com.obdera.ruidalawmaster.R;

/**
 * The plain title bar of the old screens: back button and a centred title, and on the right a
 * text button (id bar_right_btn) and an icon button (id iv_right_btn, hidden until shown).
 */
public class TitleBar extends BaseTitleBar {

    /** The icon button on the right. */
    public ImageView rightIcon;
    /** Same view as rightIcon; some screens use this name. */
    public ImageView rightImageView;
    /** Same view as rightIcon, under another name. */
    public ImageView rightImage;

    public TitleBar(Activity activity) {
        super(activity, null);
        arrowIcon.setVisibility(android.view.View.GONE);
        // The fixed id lets code that looks up R.id.bar_right_btn find this button.
        rightButton.setId(R.id.bar_right_btn);
        // Looked up once in the root layout; findViewById gives null if the layout has no view
        // with that id.
        rightIcon = rootLayout.findViewById(R.id.iv_right_btn);
        rightImageView = rightIcon;
        rightImage = rightIcon;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void hide() {
        rootLayout.setVisibility(android.view.View.GONE);
    }

    public void show() {
        rootLayout.setVisibility(android.view.View.VISIBLE);
    }

    public ImageView getLeftButton() {
        return backButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public TextView getRightTextView() {
        return rightButton;
    }

    /**
     * Colours the bar; with {@code statusBarToo} the status bar above it takes the same colour.
     */
    public void setBarColor(Activity activity, int colorRes, boolean statusBarToo) {
        // Resolved once and used for both the bar and the status bar, so the two match.
        int color = ContextCompat.getColor(activity, colorRes);
        rootLayout.setBackgroundColor(color);
        if (statusBarToo && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** the back button on the left */
    public ImageView getBackView() {
        return backButton;
    }

    /** Same as {@link #setBarColor(Activity, int, boolean)}. */
    public void setTitleBarBackground(Activity activity, int colorRes, boolean statusBarToo) {
        setBarColor(activity, colorRes, statusBarToo);
    }
}
