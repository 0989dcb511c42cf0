/*
 * Callbacks through which a question-thread presenter hands the screen its posts, whether to show
 * the no-data state, or a load failure.
 */
package com.obdera.ruidalawmaster.personal.view.contract;

import com.obdera.error.LoadError;
import com.obdera.ruidalawmaster.personal.model.entities.PersonalFaqBean;

import java.util.List;

/**
 * The thread of one question (question, answers, follow-ups), as its presenter sees it.
 */
public interface FaqListView {

    void showNoData(boolean isNoData);

    void showFaqList(List<PersonalFaqBean> faqBeanList);

    void onLoadFail(LoadError error);
}
