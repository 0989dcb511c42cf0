/*
 * Serves the old book list from the shop's endpoints through ShoppingModel. loadBookList fetches
 * one page of books and rebuilds the reply's result.list into a HomeBookListBean. loadBookTypes
 * fetches the book filter and keeps only the options of the bookTypeID group, reusing
 * SubjectListPresenter.optionsOf. Each request's Disposable is kept so that detachView can cancel
 * both, and every callback checks the view first because a reply may arrive after detach.
 */
package com.obdera.ruidalawmaster.home.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookListBean;
import com.obdera.ruidalawmaster.home.model.entity.HomeBookTypeBean;
import com.obdera.ruidalawmaster.netlib.model.ReplyCallBack;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the books of the shop for the old book list: the categories are the "bookTypeID"
 * options of the book filter, the pages come from the shop's book list.
 *
 * @param <V> the screen
 */
public class BookPresenter<V extends BookListContract.BookListView<?>> implements BookListContract.BookPresenterApi {

    /** product type of books in the shop */
    private static final String BOOK_PRODUCT_TYPE = "5";
    /**
     * Marks the book-category group among the filter groups of the reply.
     */
    private static final String BOOK_TYPE_PARAM = "bookTypeID";
    /** default order of the shop lists */
    private static final String DEFAULT_SORT = "1";

    /**
     * Raw type, so the callbacks can hand a HomeBookListBean to onBookListLoaded whatever the
     * view's type argument is; this is why loadBookList suppresses unchecked warnings.
     */
    private BookListContract.BookListView view;
    /**
     * Holds the latest book page request and the latest category request; detachView cancels both.
     */
    private Disposable listRequest;
    private Disposable typeRequest;

    @Override
    public void attachView(BookListContract.BookListView<?> view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        dispose(listRequest);
        dispose(typeRequest);
    }

    /**
     * Skips a request that was never started (null) and one that has already finished or been
     * cancelled.
     */
    private static void dispose(Disposable request) {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadBookList(int typeId, int pageSize, int pageIndex) {
        // A typeId of 0 means all categories and is sent as an empty bookTypeID; for example
        // typeId 7 sends "7" and typeId 0 sends "".
        String bookTypeId = typeId == 0 ? "" : String.valueOf(typeId);
        // The third argument is left empty. Page index and size go as strings: page 2 of 10 books
        // sends "2" and "10".
        listRequest = ShoppingModel.getInstance().getData(ShoppingRequests.getBookListParams(DEFAULT_SORT, bookTypeId, "",
                String.valueOf(pageIndex), String.valueOf(pageSize)), new ReplyCallBack() {
            @Override
            public void onStart() {
                if (view != null) {
                    // Reports the start of the request through onLoadFinished, which the contract
                    // documents as the start signal.
                    view.onLoadFinished();
                }
            }

            @Override
            public void onFailed(String message) {
                if (view != null) {
                    // Ends the loading state first, then reports the message with isOnlyHint
                    // false.
                    view.onLoadMoreFinished();
                    view.onLoadFailed(false, message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                if (view == null) {
                    return;
                }
                view.onLoadMoreFinished();
                // Either result or result.list may be missing; both cases produce an empty list,
                // so the view always gets a non-null list.
                JSONObject result = reply.getJSONObject("result");
                JSONArray items = result == null ? null : result.getJSONArray("list");
                HomeBookListBean bean = new HomeBookListBean();
                // The bean is built here rather than parsed, so the success code 1 and the reply's
                // msg are written by hand; the reply's own code is not copied.
                bean.setCode(1);
                bean.setMsg(reply.getString("msg"));
                bean.setList(items == null ? new ArrayList<HomeBookListBean.HomeBookItemInfo>()
                        : items.toJavaList(HomeBookListBean.HomeBookItemInfo.class));
                view.onBookListLoaded(bean);
            }
        });
    }

    @Override
    public void loadBookTypes() {
        // Product type "5" selects the book filter. The reply's result is an array of filter
        // groups, each with a param and a returnList of options.
        typeRequest = ShoppingModel.getInstance().getData(ShoppingRequests.filterProducts(BOOK_PRODUCT_TYPE), new ReplyCallBack() {
            @Override
            public void onFailed(String message) {
                if (view != null) {
                    // Category failures pass isOnlyHint true, unlike book page failures.
                    view.onBookTypesFailed(true, message);
                }
            }

            @Override
            public void onReply(JSONObject reply) {
                if (view == null) {
                    return;
                }
                List<HomeBookTypeBean.HomeBookTypeItemInfo> types = new ArrayList<>();
                // Options of other groups are ignored, and no matching group gives an empty
                // category list. getIntValue turns a missing id into 0.
                for (JSONObject option : SubjectListPresenter.optionsOf(reply.getJSONArray("result"), BOOK_TYPE_PARAM)) {
                    types.add(new HomeBookTypeBean.HomeBookTypeItemInfo(option.getIntValue("id"), option.getString("name")));
                }
                HomeBookTypeBean bean = new HomeBookTypeBean();
                bean.setCode(1);
                bean.setMsg(reply.getString("msg"));
                bean.setList(types);
                view.onBookTypesLoaded(bean);
            }
        });
    }
}
