/*
 * Callbacks from the learning-plan presenter: the loaded plan, which may be null, and a generic
 * ViewState for the screen to render.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.framework.ViewState;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalLearningPlanBean;

/**
 * The learning-plan screen as its presenter sees it.
 */
public interface LearningPlanView {

    /** The plan the server gave; null when it gave none. */
    void onLearningPlanLoaded(PersonalLearningPlanBean bean);

    void updateViewState(ViewState data);
}
