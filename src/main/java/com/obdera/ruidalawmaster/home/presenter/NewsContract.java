/*
 * Declares the news centre's callbacks and the presenter call that feeds them; NewsPresenter sends
 * a HomeNewsTabBean to showData.
 */
package com.obdera.ruidalawmaster.home.presenter;

/**
 * The news centre screen and its presenter.
 */
public interface NewsContract {

    interface View2<T> {

        void showLoadingView();

        void hideLoading();

        /**
         * NewsPresenter always passes isRefresh true.
         */
        void showError(boolean isRefresh, String errorInfo);

        void showData(T data);
    }

    interface Presenter extends BasePresenter {

        void attachView(View2<?> view);

        /**
         * Loads the news tabs.
         *
         * @param type     kind of news, empty for all
         * @param parentId parent tab, empty for the top tabs
         */
        void getNewsTabs(String type, String parentId);
    }
}
