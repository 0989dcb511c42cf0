/*
 * Screens implement SubjectView to receive the loaded subjects. SubjectListPresenter calls
 * onSubjectListLoaded, which by default forwards to onSubjectsLoaded, so a screen may override
 * either name. All three callbacks have empty or forwarding defaults, so a screen overrides only
 * the ones it needs.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.obdera.ruidalawmaster.common.model.entity.BaseGsonBean;

/**
 * The old home screens that filter by subject, and the presenter that loads the subjects.
 */
public interface SubjectContract {

    interface SubjectView {

        /**
         * The subjects, as a {@link com.obdera.ruidalawmaster.home.model.entity.HomeSubjectListBean}.
         * Screens take them here or under the other name, {@link #onSubjectsLoaded(BaseGsonBean)}.
         */
        default void onSubjectListLoaded(BaseGsonBean baseGsonBean) {
            onSubjectsLoaded(baseGsonBean);
        }

        /**
         * Does nothing unless overridden. A screen that overrides onSubjectListLoaded without
         * forwarding never reaches this method.
         */
        default void onSubjectsLoaded(BaseGsonBean baseGsonBean) {
        }

        /**
         * SubjectListPresenter always passes isRefresh true.
         */
        default void onSubjectListError(boolean isRefresh, String info) {
        }
    }

    interface Presenter extends BasePresenter {

        void attachView(SubjectView view);

        /**
         * Loads the subjects a screen can filter by.
         *
         * @param type     what the subjects are for ("8": teachers)
         * @param pageNum  first page ("1")
         * @param pageSize page size of the old request; all subjects come in one reply
         */
        void getSubjectList(String type, String pageNum, String pageSize);
    }
}
