/*
 * Callbacks for an ask-a-question screen: which question types the user may use, a sent question,
 * or a failed load.
 */
package com.obdera.ruidalawmaster.personal.view.contract;

import com.obdera.error.LoadError;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalUserServeAuthBean;

/**
 * A screen that asks the teachers a question, as the ask presenter sees it.
 */
public interface PersonalView {

    /** The question was sent. */
    void onSubmitSuccess();

    /** Which question types the user may use. */
    void onServeAuthLoaded(PersonalUserServeAuthBean authBean);

    void onLoadFail(LoadError error);
}
