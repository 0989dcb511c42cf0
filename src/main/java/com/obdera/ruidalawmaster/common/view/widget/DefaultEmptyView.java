/*
 * Extends the base error page with an image view inserted as the first child of its root view
 * group. The image stays hidden until an icon is given, so the picture comes before the page's own
 * views.
 */
package com.obdera.ruidalawmaster.common.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdera.baseui.activity.views.BaseErrorView;

/**
 * The empty / error page of a list screen: the error page with a picture above the message
 * (none until {@link #setIconResource(int)}).
 */
public class DefaultEmptyView extends BaseErrorView {

    private final ImageView iconView;

    public DefaultEmptyView(Context context, ViewGroup parent) {
        super(context, parent);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        ((ViewGroup) getView()).addView(iconView, 0);
    }

    /**
     * Only this method makes the icon visible, and nothing shown here hides it again.
     */
    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }
}
