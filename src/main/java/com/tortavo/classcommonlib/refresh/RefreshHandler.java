/*
 * Drives paged loading for a SmartRefreshLayout: pull-to-refresh requests the first page and
 * load-more requests the next one. Each request is a GET built from the stored url plus query text
 * that OnRefreshHandlerListener.getParams returns for the page number. Responses go back as raw
 * strings to onRefreshData or onLoadMoreData, and errors go to onError, while the layout's header
 * or footer is finished to match the outcome. A PageBean holds the page index together with the
 * total, page size and current count that the caller supplies, and those three numbers decide
 * whether load-more sends a request or turns itself off. The handler listener must be set before
 * any refresh starts.
 */
package com.tortavo.classcommonlib.refresh;

import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class RefreshHandler implements OnRefreshListener, OnLoadMoreListener {
    private final SmartRefreshLayout REFRESHLAYOUT;
    private String url;
    /**
     * Shared paging state. firstPage resets its count and index and addIndex runs after each
     * successful response; otherwise the count, total and page size come only from setCurCount and
     * setPageInfo.
     */
    private final PageBean BEAN = new PageBean();
    /**
     * Applied to the layout only when firstPage runs, so changing it takes effect on the next
     * refresh.
     */
    private Boolean isOpenLoadMore = true;
    private OnRefreshHandlerListener onRefreshHandlerListener;
    private OnPreRefreshListener onPreRefreshListener;

    public interface OnPreRefreshListener {
        void onReFreshData(String url);
    }

    public interface OnRefreshHandlerListener {
        void onRefreshData(String data);

        void onLoadMoreData(String data);

        String getParams(int pageIndex);

        void onError(int code, String msg);
    }

    /**
     * Registers this object as both the refresh and the load-more listener, so the layout's
     * gestures arrive at onRefresh and onLoadMore.
     */
    public RefreshHandler(SmartRefreshLayout refreshLayout) {
        this.REFRESHLAYOUT = refreshLayout;
        REFRESHLAYOUT.setOnRefreshListener(this);
        REFRESHLAYOUT.setOnLoadMoreListener(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnPreRefreshListener(OnPreRefreshListener onPreRefreshListener) {
        this.onPreRefreshListener = onPreRefreshListener;
    }

    public void setPageInfo(int total, int pageSize) {
        BEAN.setTotal(total);
        BEAN.setPageSize(pageSize);
    }

    /**
     * Nothing in this class raises the count after a page loads, so the caller should report the
     * running number of loaded items here, for example from onRefreshData and onLoadMoreData;
     * otherwise onPageing keeps testing the old value.
     */
    public void setCurCount(int curCount) {
        BEAN.setCurrentCount(curCount);
    }

    public void setOnRefreshHandlerListener(OnRefreshHandlerListener onRefreshHandlerListener) {
        this.onRefreshHandlerListener = onRefreshHandlerListener;
    }

    public static RefreshHandler create(SmartRefreshLayout smartRefreshLayout) {

        return new RefreshHandler(smartRefreshLayout);
    }

    /**
     * 加载更多数据
     *
     * @param refreshLayout
     */

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onPageing(url);

    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With a pre-refresh listener set, firstPage is not called here; that listener receives
        // the url and decides what to load.
        if (onPreRefreshListener != null) {
            onPreRefreshListener.onReFreshData(url);
        } else {
            firstPage(url);
        }
    }

    /**
     * 设置是否开启加载更多
     *
     * @param isOpen
     */

    public void isOpenLoadMore(boolean isOpen) {
        isOpenLoadMore = isOpen;
    }

    /**
     * 刷新数据
     *
     * @param url
     */

    public void firstPage(String url) {
        // Resetting the count and index first means a refresh always asks getParams for page 1,
        // which is index 0 plus one.
        BEAN.setCurrentCount(0);
        this.REFRESHLAYOUT.setEnableLoadMore(isOpenLoadMore.booleanValue());
        this.url = url;
        BEAN.setPageIndex(0);
        RestClient.builder().url(url + onRefreshHandlerListener.getParams(BEAN.getPageIndex() + 1))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onRefreshHandlerListener.onRefreshData(response);
                        // addIndex runs only on success, so after a failed request the next call
                        // asks for the same page again.
                        BEAN.addIndex();
                        // Finishes the header after a 100 ms delay; the error and failure paths
                        // finish it as unsuccessful instead.
                        REFRESHLAYOUT.finishRefresh(100);
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                onRefreshHandlerListener.onError(code, msg);
                REFRESHLAYOUT.finishRefresh(false);

            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // A failure has no response code, so -1 is passed with a fixed message.
                onRefreshHandlerListener.onError(-1, "网络错误");
                REFRESHLAYOUT.finishRefresh(false);
            }
        }).build().get();
    }

    /**
     * 加载更多
     *
     * @param url
     */
    private void onPageing(String url) {
        final int pageSize = BEAN.getPageSize();
        final int currentCount = BEAN.getCurrentCount();
        final int total = BEAN.getTotal();

        // A request goes out only when at least one full page is loaded and fewer than total items
        // are held. With pageSize 20 and total 45, counts 20 and 40 load more, while 10 (a short
        // first page) or 45 fall to the else branch.
        if (currentCount >= pageSize && currentCount < total) {
            // On an error or failure the listener is told and the load-more footer is finished
            // as unsuccessful.
            RestClient.builder().url(url + onRefreshHandlerListener.getParams(BEAN.getPageIndex() + 1))
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String s) {
                            onRefreshHandlerListener.onLoadMoreData(s);
                            BEAN.addIndex();
                            REFRESHLAYOUT.finishLoadMore(100);
                        }
                    }).error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            onRefreshHandlerListener.onError(code, msg);
                            REFRESHLAYOUT.finishLoadMore(false);
                        }
                    }).failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            onRefreshHandlerListener.onError(-1, "网络错误");
                            REFRESHLAYOUT.finishLoadMore(false);
                        }
                    }).build().get();
        } else {
            // No more data: finishes the footer after 1 ms and disables load-more until firstPage
            // sets it again from isOpenLoadMore.
            REFRESHLAYOUT.finishLoadMore(1);
            REFRESHLAYOUT.setEnableLoadMore(false/*是否开启*/);
        }
    }
}
