/*
 * Callbacks from the my-questions presenter, which owns the shown list. It asks the screen to
 * redraw after the list changes, toggle the no-data state and load-more, end the indicator, or
 * show an error.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.error.ErrorInfo;

/**
 * The my-questions list as its presenter sees it. The presenter keeps the list the screen shows.
 */
public interface PersonalMyFaqView {

    /** The presenter's list changed. */
    void onDataChanged();

    void setNoDataVisible(boolean visible);

    /** Ends the refresh / load-more indicator; the argument is the size of the page just loaded. */
    void updateFooter(int state);

    void setLoadMore(boolean enabled);

    void onError(ErrorInfo error);
}
