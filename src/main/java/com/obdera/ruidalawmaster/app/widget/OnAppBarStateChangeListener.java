/*
 * Turns the app bar's raw offset into expanded, collapsed or in between. It calls the subclass on
 * every offset and once more each time the state changes.
 */
package com.obdera.ruidalawmaster.app.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout offset listener that also reports when the bar becomes fully expanded, fully
 * collapsed or in between.
 */
public abstract class OnAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the state starts at IDLE, a first offset of 0 reports EXPANDED, while a first offset
     * partway through reports no change.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onStateChanged(appBarLayout, verticalOffset);
        State state;
        // With a scroll range of 300, offset 0 is EXPANDED, -150 is IDLE, and -300 or lower is
        // COLLAPSED.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onOpenStateChanged(appBarLayout, state);
        }
    }

    /** every offset change; verticalOffset is 0 when expanded and negative while scrolling up */
    public abstract void onStateChanged(AppBarLayout appBarLayout, int verticalOffset);

    /** only when the state changes */
    public abstract void onOpenStateChanged(AppBarLayout appBarLayout, State state);
}
