/*
 * Base for settings screens that installs a DefaultEmptyView as the state view over the content
 * frame. It also turns the base class's setListeners hook into an optional bindListeners hook.
 * Subclasses must supply the presenter, the layout and an onEventMessage handler.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.widget.FrameLayout;

import com.obdera.baseui.activity.views.BaseErrorView;
import com.obdera.event.EventMessage;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.common.view.widget.DefaultEmptyView;

/**
 * Base of the old settings screens: {@link BaseActivity2} with an empty page ({@link #emptyView})
 * over the content. Messages for the screen arrive in {@link #onEventMessage(EventMessage)}.
 */
public abstract class PersonalBaseActivity extends BaseActivity2 {

    /** The empty / error page laid over the content; a {@link DefaultEmptyView}. */
    protected BaseErrorView emptyView;

    @Override
    protected BaseErrorView createStateView(FrameLayout contentFrame) {
        // The view is kept in the field as well as returned, so subclasses reach the same view the
        // base class received.
        emptyView = new DefaultEmptyView(this, contentFrame);
        return emptyView;
    }

    @Override
    protected abstract BasePresenter createPresenter();

    @Override
    protected abstract void setLayout();

    @Override
    protected void setListeners() {
        // Subclasses override bindListeners rather than setListeners; the default does nothing.
        bindListeners();
    }

    protected void bindListeners() {
    }

    /** A message posted to this screen (code and data). */
    public abstract void onEventMessage(EventMessage eventMessage);
}
