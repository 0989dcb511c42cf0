/*
 * Pairs the book list screen's callbacks with the presenter calls that trigger them. BookPresenter
 * calls these view methods from the replies to loadBookList and loadBookTypes, and only after
 * attachView.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.obdera.ruidalawmaster.home.model.entity.HomeBookTypeBean;

/**
 * The old book list screen and its presenter: book categories and pages of books.
 */
public interface BookListContract {

    interface BookListView<T> {

        /** A request for books has started. */
        void onLoadFinished();

        /** A request for books has ended, with or without success. */
        void onLoadMoreFinished();

        /**
         * The bean's list is the page of books; it is empty, never null, when the reply has none.
         */
        void onBookListLoaded(T bean);

        /**
         * BookPresenter passes false here for book page failures; category failures go to
         * onBookTypesFailed with true.
         */
        void onLoadFailed(boolean isOnlyHint, String msg);

        void onBookTypesLoaded(HomeBookTypeBean bean);

        void onBookTypesFailed(boolean isOnlyHint, String msg);
    }

    interface BookPresenterApi extends BasePresenter {

        /**
         * Must be called before loading: until then, every reply finds no view and is dropped.
         */
        void attachView(BookListView<?> view);

        /**
         * @param typeId    book category, 0 for all
         * @param pageSize  books per page
         * @param pageIndex page number, from 1
         */
        void loadBookList(int typeId, int pageSize, int pageIndex);

        void loadBookTypes();
    }
}
