/*
 * Shows one paged list of search results for a keyword in one of four categories, chosen by an int
 * passed in the launch Intent. handleIntent reads the category and keyword, initData creates only
 * that category's adapter and backing list, and initView starts the first load. Pull-to-refresh
 * and load-more set loadType and pageIndex, then loadSearchResults sends the request for the
 * category. Each request callback passes the JSON string to a bind method, which parses it,
 * replaces or appends to the list, updates the no-more-data flag and switches between the list,
 * empty and error views. pageIndex and loadType are set before a request starts and read again
 * when its response arrives, so the listeners, requests and bind methods all depend on them.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultBookAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultCourseAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultNewsAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultTeacherAdapter;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CommonCourseListBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.MoreSearchResultBookBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.MoreSearchResultNewsBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.MoreSearchResultTeacherBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherListBean;
import com.obdera.ruidalawmaster.home_page.pages.MoreSearchResultPage;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MoreSearchResultActivity extends ActivityPresenter<MoreSearchResultPage>
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Intent extra keys; start() writes them and handleIntent reads them back.
     */
    public static final String KEY_SEARCH_TYPE = "searchType";
    public static final String KEY_KEYWORD = "keyword";

    /**
     * searchType selects the category: 1 courses, 2 books, 3 teachers, 4 news, matching the cases
     * in initData and loadSearchResults; any other value sets up no list and sends no request.
     */
    public static void start(Context context, int searchType, String keyword) {
        Intent starter = new Intent(context, MoreSearchResultActivity.class);
        starter.putExtra(KEY_SEARCH_TYPE, searchType);
        starter.putExtra(KEY_KEYWORD, keyword);
        context.startActivity(starter);
    }

    /**
     * Defaults to 1 when the extra is absent, but stays 0 if handleIntent gets a null Intent.
     */
    private int searchType;
    private String keyword;
    private GSResultCourseAdapter courseAdapter;
    private GSResultBookAdapter bookAdapter;
    /**
     * Backing list for both course (type 1) and book (type 2) results, since both responses carry
     * CommonCourseListBean.Result.Course items.
     */
    private List<CommonCourseListBean.Result.Course> courseList;

    private GSResultTeacherAdapter teacherAdapter;

    /**
     * 1-based page number sent with each request; loadType 1 means the response replaces the list
     * (first load or refresh), and 2 means it is appended (load-more).
     */
    private int pageIndex = 1;
    /**
     * Items per page, sent with every request and compared with each page's size to detect the
     * last page.
     */
    private final int pageSize = 10;
    private int loadType = 1;

    private GSResultNewsAdapter newsAdapter;
    private List<KaoYanNewsBean.Result.News> newsList;
    private List<TeacherListBean.Result> teacherList;

    @Override
    protected Class<MoreSearchResultPage> getDelegateClass() {
        return MoreSearchResultPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            searchType = intent.getIntExtra(KEY_SEARCH_TYPE, 1);
            keyword = intent.getStringExtra(KEY_KEYWORD);
        }
    }

    @Override
    protected void initData() {
        String title = "";
        // Only the adapter and list for the active category are created; the others stay null, so
        // only that category's bind method may run.
        switch (searchType) {
            case 1:
                title = "课程";
                courseAdapter = new GSResultCourseAdapter();
                courseList = new ArrayList<>();
                // This activity is passed as both the load-more and the refresh listener.
                delegate.setupList(courseAdapter, this, this);
                break;

            case 2:
                title = "图书";
                bookAdapter = new GSResultBookAdapter();
                courseList = new ArrayList<>();
                delegate.setupList(bookAdapter, this, this);
                break;

            case 3:
                title = "教师";
                teacherAdapter = new GSResultTeacherAdapter();
                teacherList = new ArrayList<>();
                delegate.setupList(teacherAdapter, this, this);
                break;
            case 4:
                title = "资讯";
                newsAdapter = new GSResultNewsAdapter();
                newsList = new ArrayList<>();
                delegate.setupList(newsAdapter, this, this);
                break;

        }
        // The title stays empty when searchType is outside 1 to 4.
        delegate.getTitleView()
                .setTitle(title);
    }

    @Override
    protected void initView() {
        // The first load uses the field defaults, pageIndex 1 and loadType 1, so its response is
        // handled like a refresh.
        loadSearchResults();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadType 2 makes the bind methods keep the existing items and finish the load-more
        // indicator instead of the refresh one.
        loadType = 2;
        // Bumped before the request and rolled back in showLoadError, so a failed load-more means
        // the next load-more asks for the same page again.
        pageIndex++;
        loadSearchResults();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadType = 1;
        // Restarting at page 1 with loadType 1 makes the response clear the list. For example,
        // after three pages (30 items), a refresh leaves only the 10 items of page 1.
        pageIndex = 1;
        loadSearchResults();
    }

    public void loadSearchResults() {
        // When offline, the retry view reruns the same call with pageIndex and loadType unchanged;
        // this path does not roll back pageIndex, so a retried load-more asks for the already
        // incremented page.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView()
                    .showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                        @Override
                        public void onRetry() {
                            loadSearchResults();
                        }
                    });

            return;
        }
        // There is no default case, so a searchType outside 1 to 4 sends no request.
        switch (searchType) {
            case 1:
                loadCourses();
                break;
            case 2:
                loadBooks();
                break;
            case 3:
                loadTeachers();
                break;
            case 4:
                loadNews();
                break;
        }
    }

    public void loadBooks() {
        // Requests page pageIndex of pageSize items, both sent as strings; the callback runs the
        // bind step only on success.
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.searchBookInfo(keyword, String.valueOf(pageIndex), String.valueOf(pageSize)),
                        new CommonCallBack<String>() {
                            @Override
                            public void onStart() {
                                delegate.showLoading();
                            }

                            @Override
                            public void onCompleted() {
                                delegate.hideLoading();
                            }

                            // Errors go through showLoadError, which finishes whichever indicator
                            // is active and shows the message.
                            @Override
                            public void onError(ApiException e) {
                                delegate.hideLoading();
                                LogUtils.logError("calendar", "onError: " + e.getMessage());
                                showLoadError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String t) {
                                onResult(t);
                            }

                            // Not an override; it is reached only from onSuccess.
                            public void onResult(String t) {
                                delegate.hideError();
                                delegate.hideLoading();
                                bindBookResult(t);
                            }

                        }));
    }

    /**
     * Parse failure shows the generic error view, and a code other than 1 shows the server message
     * as a toast and in the error view. A null result returns before any refresh indicator is
     * finished.
     */
    private void bindBookResult(String t) {
        delegate.getErrorView().hideErrorView();
        MoreSearchResultBookBean resultBean = JsonParser.parse(MoreSearchResultBookBean.class, t);
        if (resultBean == null) {
            delegate.getErrorView().showErrorView();
            return;
        }
        // A code of 1 is treated as success; anything else stops binding.
        if (resultBean.getCode() != 1) { // 数据异常
            ToastUtil.showToast(BaseApplication.getInstance(), resultBean.getMsg());
            delegate.getErrorView().setTvError(resultBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();

        MoreSearchResultBookBean.SearchResultBook searchResultBook = resultBean.getResult();
        if (searchResultBook == null) {
            return;
        }
        List<CommonCourseListBean.Result.Course> outResult = searchResultBook.getList();
        int total = searchResultBook.getTotal();
        // The displayed count is the server's total, not the number of items loaded so far.
        delegate.setResultCount(total);
        if(outResult!=null) {
            // 根据返回数据动态设置是否支持上拉加载更多

            delegate.refreshLayout.setNoMoreData(outResult.size() < pageSize);
            // A refresh clears the old items before the new page is added; a load-more keeps them.
            switch (loadType) {
                case 1: // 下拉刷新
                    courseList.clear();
                    delegate.refreshLayout.finishRefresh();
                    break;
                case 2:
                    delegate.refreshLayout.finishLoadMore();
                    break;
                default:
                    break;
            }
            // Items are appended in page order, so the list grows page by page until it reaches
            // total.
            courseList.addAll(outResult);
        }
        delegate.refreshLayout.setNoMoreData(courseList.size() >= total);
        // The adapter is handed the same list instance on every load.
        bookAdapter.setData(courseList);
        // The no-data view appears only when the merged list is empty, so an empty load-more page
        // leaves earlier items showing.
        if (courseList.size() == 0) {
            delegate.getErrorView().showNoDataView();
        } else {
            delegate.getErrorView().hideErrorView();
        }
    }

    public void loadCourses() {
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.searchCourseInfo(keyword, String.valueOf(pageIndex), String.valueOf(pageSize)),
                        new CommonCallBack<String>() {
                            @Override
                            public void onStart() {
                                delegate.showLoading();
                            }

                            @Override
                            public void onCompleted() {
                                delegate.hideLoading();
                            }

                            @Override
                            public void onError(ApiException e) {
                                delegate.hideLoading();
                                LogUtils.logError("calendar", "onError: " + e.getMessage());
                                showLoadError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String t) {
                                onResult(t);
                            }

                            public void onResult(String t) {
                                delegate.hideError();
                                delegate.hideLoading();
                                bindCourseResult(t);
                            }

                        }));
    }

    /**
     * Works like bindBookResult and parses the response with the same bean shape. Unlike the
     * others, a parse failure returns here without showing the error view.
     */
    private void bindCourseResult(String t) {
        delegate.getErrorView().hideErrorView();
        MoreSearchResultBookBean resultBean = JsonParser.parse(MoreSearchResultBookBean.class, t);
        if (resultBean == null) {
            return;
        }
        if (resultBean.getCode() != 1) { // 数据异常
            ToastUtil.showToast(BaseApplication.getInstance(), resultBean.getMsg());
            delegate.getErrorView().setTvError(resultBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();
        // 显示更多搜索结果
        MoreSearchResultBookBean.SearchResultBook searchResultBook = resultBean.getResult();
        if (searchResultBook == null) {
            return;
        }
        List<CommonCourseListBean.Result.Course> outResult = searchResultBook.getList();
        int total = searchResultBook.getTotal();
        // The total from the server drives both the count shown and the end-of-list check below.
        delegate.setResultCount(total);
       if(outResult!=null) {
            delegate.refreshLayout.setNoMoreData(outResult.size() < pageSize);
            switch (loadType) {
                case 1: // 下拉刷新
                    courseList.clear();
                    delegate.refreshLayout.finishRefresh();
                    break;
                case 2:
                    delegate.refreshLayout.finishLoadMore();
                    break;
                default:
                    break;
            }

            // Course and book results accumulate in the shared courseList.
            courseList.addAll(outResult);
        }
        // 根据返回数据动态设置是否支持上拉加载更多

        delegate.refreshLayout.setNoMoreData(courseList.size() >= total);
        // Only courseAdapter exists when searchType is 1, so it is the one updated.
        courseAdapter.setData(courseList);
        if (courseList.size() == 0) {
            delegate.getErrorView().showNoDataView();
        } else {
            delegate.getErrorView().hideErrorView();
        }
    }


    /**
     * Same request and callback flow as loadBooks, using the teacher search policy.
     */
    public void loadTeachers() {
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.searchTeacherInfo(keyword, String.valueOf(pageIndex),
                String.valueOf(pageSize)), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
                showLoadError(e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                onResult(t);
            }

            public void onResult(String t) {
                delegate.hideError();
                delegate.hideLoading();
                bindTeacherResult(t);
            }

        }));
    }

    /**
     * A refresh failure only stops the refresh animation; a load-more failure also undoes
     * onLoadMore's increment. For example, a failed request for page 3 returns pageIndex to 2.
     */
    private void showLoadError(String message) {
        if (loadType == 1) { // 下拉刷新
            delegate.refreshLayout.finishRefresh();
        } else { // 上拉加载
            delegate.refreshLayout.finishLoadMore();
            pageIndex--;
        }
        // The message replaces the list with the error view, whether or not items were already
        // loaded.
        delegate.getErrorView().setTvError(message);
        delegate.getErrorView().showErrorView();
    }

    /**
     * Same steps as bindBookResult, but the items are TeacherListBean.Result entries kept in
     * teacherList.
     */
    private void bindTeacherResult(String t) {
        delegate.getErrorView().hideErrorView();
        MoreSearchResultTeacherBean resultBean = JsonParser.parse(MoreSearchResultTeacherBean.class, t);
        if (resultBean == null) {
            delegate.getErrorView().showErrorView();
            return;
        }
        if (resultBean.getCode() != 1) { // 数据异常
            ToastUtil.showToast(BaseApplication.getInstance(), resultBean.getMsg());
            delegate.getErrorView().setTvError(resultBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();
        MoreSearchResultTeacherBean.SearchResultBook searchResultBook = resultBean.getResult();
        if (searchResultBook == null) {
            return;
        }
        List<TeacherListBean.Result> outResult = searchResultBook.getList();
        int total = searchResultBook.getTotal();
        // The count is set before the list check, so it updates even when the page's list is null.
        delegate.setResultCount(total);
       if(outResult!=null) {
           delegate.refreshLayout.setNoMoreData(outResult.size() < pageSize);
           switch (loadType) {
               case 1: // 下拉刷新
                   teacherList.clear();
                   delegate.refreshLayout.finishRefresh();
                   break;
               case 2:
                   delegate.refreshLayout.finishLoadMore();
                   break;
               default:
                   break;
           }
           // teacherList exists only when searchType is 3, which is the only case that reaches
           // this method.
           teacherList.addAll(outResult);
       }
        // 根据返回数据动态设置是否支持上拉加载更多

        delegate.refreshLayout.setNoMoreData(teacherList.size() >= total);
        // The same teacherList instance is passed to the adapter on every load.
        teacherAdapter.setData(teacherList);
        if (teacherList.size() == 0) {
            delegate.getErrorView().showNoDataView();
        } else {
            delegate.getErrorView().hideErrorView();
        }
    }

    /**
     * Same request and callback flow as the other loaders, using the news search policy.
     */
    public void loadNews() {
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.searchNewsInfo(keyword, String.valueOf(pageIndex),
                String.valueOf(pageSize)), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
                showLoadError(e.getMessage());
            }

            @Override
            public void onSuccess(String t) {
                onResult(t);
            }

            public void onResult(String t) {
                delegate.hideError();
                delegate.hideLoading();
                bindNewsResult(t);
            }

        }));
    }

    /**
     * Same steps as bindBookResult, with news items kept in newsList.
     */
    private void bindNewsResult(String t) {
        delegate.getErrorView().hideErrorView();
        MoreSearchResultNewsBean resultBean = JsonParser.parse(MoreSearchResultNewsBean.class, t);
        if (resultBean == null) {
            delegate.getErrorView().showErrorView();
            return;
        }
        if (resultBean.getCode() != 1) { // 数据异常
            ToastUtil.showToast(BaseApplication.getInstance(), resultBean.getMsg());
            delegate.getErrorView().setTvError(resultBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();
        MoreSearchResultNewsBean.SearchResultBook searchResultBook = resultBean.getResult();
        if (searchResultBook == null) {
            return;
        }
        List<KaoYanNewsBean.Result.News> outResult = searchResultBook.getList();
        int total = searchResultBook.getTotal();
        // The count comes from the server total, not from newsList's size.
        delegate.setResultCount(total);
        if (outResult!=null){
            delegate.refreshLayout.setNoMoreData(outResult.size() < pageSize);
            switch (loadType) {
                case 1: // 下拉刷新
                    newsList.clear();
                    delegate.refreshLayout.finishRefresh();
                    break;
                case 2:
                    delegate.refreshLayout.finishLoadMore();
                    break;
                default:
                    break;
            }
            // newsList exists only when searchType is 4, the only case that reaches here.
            newsList.addAll(outResult);
        }


        // 根据返回数据动态设置是否支持上拉加载更多


        delegate.refreshLayout.setNoMoreData(newsList.size() >= total);
        // After a refresh or append, the adapter gets the full accumulated list.
        newsAdapter.setData(newsList);
        if (newsList.size() == 0) {
            delegate.getErrorView().showNoDataView();
        } else {
            delegate.getErrorView().hideErrorView();
        }
    }
}
