/*
 * Declares the free-course screen's four callbacks and the presenter that drives them; the view
 * receives a HomeHotCourseListBean.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.obdera.ruidalawmaster.home.model.entity.HomeHotCourseListBean;

/**
 * The free-course screen and its presenter.
 */
public interface FreeCourseContract {

    interface View2<T> {

        void showLoading();

        void hideLoading();

        /**
         * FreeCoursePresenter always passes isRefresh true, since it only ever loads the first
         * page.
         */
        void showError(boolean isRefresh, String errorInfo);

        void showData(T data);
    }

    interface Presenter extends BasePresenter {

        void attachView(View2<HomeHotCourseListBean> view);

        /** Loads the first page of free courses. */
        void getFreeCourseList();
    }
}
