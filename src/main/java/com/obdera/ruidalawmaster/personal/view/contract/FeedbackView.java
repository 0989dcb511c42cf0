/*
 * Lets the feedback presenter read the typed content and contact fields, then tell the screen to
 * clear and close or to show a failure.
 */
package com.obdera.ruidalawmaster.personal.view.contract;

import com.obdera.error.LoadError;

/**
 * The complaint / feedback screen as its presenter sees it.
 */
public interface FeedbackView {

    String getContent();

    String getContact();

    /** The feedback was taken: empty the form and leave. */
    void clearAndFinish();

    void onLoadFail(LoadError error);
}
