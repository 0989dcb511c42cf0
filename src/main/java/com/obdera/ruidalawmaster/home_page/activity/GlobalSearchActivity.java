/*
 * Runs one keyword search across courses, books, teachers and news, backed by a locally stored
 * search history. History rows are read from SearchHistoryDataBase in scheduled tasks into
 * historyList. Each save or clear reloads that list, and the handler then posts refreshHistoryView
 * to update the history adapter. A search from the box or from a history item first schedules
 * saving the keyword, then requests results. handleSearchResult builds ordered sections for
 * resultAdapter and hides the history. historyList is replaced by the scheduled tasks and read by
 * the UI callbacks.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.home_page.adapter.SearchHistoryAdapter;
import com.obdera.ruidalawmaster.home_page.database.SearchHistoryBean;
import com.obdera.ruidalawmaster.home_page.database.SearchHistoryDataBase;
import com.obdera.ruidalawmaster.home_page.holder.GSResultRecyclerAdapter;
import com.obdera.ruidalawmaster.home_page.holder.GlobalSearchHolderFactoryImpl;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CommonCourseListBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.TeacherListBean;
import com.obdera.ruidalawmaster.home_page.pages.GlobalSearchView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索页面
 */
public class GlobalSearchActivity extends ActivityPresenter<GlobalSearchView> implements View.OnClickListener {

    /**
     * History as last read from the database. It is null until the first loadSearchHistory task
     * finishes and is replaced whole on every reload.
     */
    private List<SearchHistoryBean> historyList;
    private SearchHistoryAdapter historyAdapter;
    private GSResultRecyclerAdapter resultAdapter;
    /**
     * Created with the activity, so tasks that post through it run their view updates on the
     * activity's main thread.
     */
    private Handler handler = new Handler();
    /**
     * Reused section list, cleared and refilled on each reply with code 1 before being passed to
     * resultAdapter.
     */
    private ArrayList<GlobalSearchResultBean.CommonData> searchResults = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<GlobalSearchView> getDelegateClass() {
        return GlobalSearchView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        delegate.setClickListeners(this, R.id.global_search_activity_delete_iv,
                R.id.global_search_content_delete_iv, R.id.global_search_back_iv);

        historyAdapter = new SearchHistoryAdapter();
        delegate.setHistoryAdapter(historyAdapter);

        historyAdapter.setListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores a position outside the current list, which can happen if historyList was
                // replaced after the adapter last drew.
                if (historyList == null || historyList.size() <= position) {
                    return;
                }
                SearchHistoryBean bean = historyList.get(position);
                delegate.setKeyword(bean.getHistory());
                // The save is only scheduled here, so the search request may start before the
                // history is updated.
                saveSearchHistory(bean.getHistory());
                //开始查询
                search(bean.getHistory());
            }
        });

        delegate.setSearchListener(new GlobalSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                //搜索记录保存
                saveSearchHistory(keyword);
                //开始查询
                search(keyword);
            }
        });

        //监听输入框变化
        delegate.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框清空时，刷新搜索历史
                if (TextUtils.isEmpty(s)) {
                    // Redraws from historyList as it is held now; the database is not read again.
                    refreshHistoryView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        GlobalSearchHolderFactoryImpl holderFactory = new GlobalSearchHolderFactoryImpl();
        resultAdapter = new GSResultRecyclerAdapter(holderFactory);
        delegate.setResultAdapter(resultAdapter);
        // The result adapter is set before history loading starts, so it exists before any search
        // can reply.
        loadSearchHistory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.global_search_activity_delete_iv:
                //清除搜索记录
                showClearHistoryDialog();
                break;

            case R.id.global_search_back_iv:
                finish();
                break;
            case R.id.global_search_content_delete_iv:
                //点击清空搜索内容
                delegate.initContentViews();
                refreshHistoryView();
                break;
        }
    }

    /**
     * 弹窗提示清空搜索记录
     */
    private void showClearHistoryDialog() {
        TwoButtonTipsPopWindow popWindow = new TwoButtonTipsPopWindow();
        popWindow.setCancelable(false);
        popWindow.setContent(true, "", "", "", "", new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
                clearSearchHistory();
                // The history is hidden at once, while the database delete and reload run later in
                // the scheduled task.
                delegate.showHistory(false);
            }

            @Override
            public void onCancel() {

            }
        });
        popWindow.show(getSupportFragmentManager(), "");
    }

    private void refreshHistoryView() {
        historyAdapter.setHistory(historyList);
        // Hides the history only when the loaded list is empty. A null list (not loaded yet)
        // leaves visibility as it is, and a non-empty list is not made visible here.
        if (historyList != null && historyList.size() == 0) {
            delegate.showHistory(false);
        }
    }

    /**
     * 加载搜索历史记录
     */
    private void loadSearchHistory() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                //加载全部历史记录
                historyList = SearchHistoryDataBase.getInstance().getSearchHistoryDao()
                        .getSearchHistoryBySearchType(SearchHistoryBean.ALL_HISTORY);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshHistoryView();
                    }
                });
            }
        }, 0L);
    }

    /**
     * 清空全部搜索历史
     */
    private void clearSearchHistory() {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Deletes exactly the rows held in historyList from the last load, then reads the
                // table again to show what remains.
                SearchHistoryDataBase.getInstance().getSearchHistoryDao()
                        .deleteSearchHistory(historyList);
                //刷新历史记录界面
                loadSearchHistory();
            }
        }, 0L);
    }

    /**
     * 存储搜索历史
     *
     * @param keyword 关键字
     */
    private void saveSearchHistory(String keyword) {
        TaskScheduler2.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // Before the first load finishes, historyList is null and the keyword is not saved
                // at all.
                if (historyList == null) {
                    return;
                }
                boolean exists = false;
                //记录是否存在，若不存在则查询历史为10条时新增，否则修改最后一条记录
                //若存在则修改对应的记录，以最新搜索时间为准
                for (int i = 0; i < historyList.size(); i++) {
                    SearchHistoryBean bean = historyList.get(i);
                    if (bean.getHistory().equals(keyword)) {
                        // Each matching entry keeps its id and search type and gets a fresh
                        // timestamp. Each match triggers its own reload, and the number of entries
                        // stays the same.
                        exists = true;
                        //更新这条数据
                        SearchHistoryDataBase.getInstance().getSearchHistoryDao()
                                .updateSearchHistory(new SearchHistoryBean(bean.getId(),
                                        DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"), keyword,
                                        bean.getSearchType()));
                        //刷新历史记录界面
                        loadSearchHistory();
                    }
                }
                if (!exists) {
                    //搜索记录还没满10条记录
                    if (historyList.size() < 10) {
                        SearchHistoryDataBase.getInstance().getSearchHistoryDao()
                                .insertSearchHistory(new SearchHistoryBean(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
                                        keyword, SearchHistoryBean.ALL_HISTORY));
                    } else {
                        //已满10条记录，则替换最后一条记录
                        SearchHistoryBean bean = historyList.get(historyList.size() - 1);
                        SearchHistoryDataBase.getInstance().getSearchHistoryDao()
                                .updateSearchHistory(new SearchHistoryBean(bean.getId(),
                                        DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"), keyword,
                                        SearchHistoryBean.ALL_HISTORY));
                    }
                    //刷新历史记录界面
                    loadSearchHistory();
                }
            }
        }, 0L);
    }

    /**
     * 开始搜索操作
     *
     * @param keyword 关键字
     */
    private void search(String keyword) {
        //开始请求搜索结果
        requestSearch(keyword);
    }

    /**
     * 请求搜索结果
     *
     * @param keyword 关键字
     */
    private void requestSearch(String keyword) {
        // Offline, the local error view is shown with a retry that repeats the search for the same
        // keyword.
        if (!NetworkUtils.isConnected()) {
            delegate.searchErrorView.showError("", true, "", new LocalErrorView.OnRetryListener() {
                @Override
                public void onRetry() {
                    requestSearch(keyword);
                }
            });
            delegate.setErrorVisible(true);
            return;
        }
        addDisposable(HomePageModel.getInstance()
                .getData(RequestPolicies.searchAllInfo(keyword), new CommonCallBack<String>() {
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
                        // The retry keeps the keyword this request was made with, even if the box
                        // has changed since.
                        delegate.searchErrorView.showError(e.getMessage(), true, "", new LocalErrorView.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                requestSearch(keyword);
                            }
                        });
                        delegate.setErrorVisible(true);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // A reply hides the local error view first; handleSearchResult then
                        // decides whether it is needed again.
                        delegate.searchErrorView.setVisibility(View.GONE);
                        delegate.hideLoading();
                        handleSearchResult(data, keyword);
                    }
                }));
    }

    /**
     * 展示搜索结果
     *
     * @param data    数据
     * @param keyword 关键字
     */
    public void handleSearchResult(String data, String keyword) {
        GlobalSearchResultBean resultBean = JsonParser.parse(GlobalSearchResultBean.class, data);
        if (resultBean == null) {
            return;
        }
        // A code other than 1 shows the message in the page error view, not in searchErrorView,
        // and leaves the previous results in place.
        if (resultBean.getCode() != 1) {
            delegate.getErrorView().setTvError(resultBean.getMsg());
            delegate.getErrorView().showErrorView();
            return;
        }
        delegate.getErrorView().hideErrorView();
        GlobalSearchResultBean.ResultBean result = resultBean.getResult();
        List<CommonCourseListBean.Result.Course> bookList = result.getBookList();
        List<KaoYanNewsBean.Result.News> newsList = result.getNewsList();
        List<CommonCourseListBean.Result.Course> courseList = result.getCourseList();
        List<TeacherListBean.Result> teacherList = result.getTeacherList();

        // Counts the non-empty sections, so an empty reply can be told apart from one with
        // results.
        int sectionNum = 0;
        searchResults.clear();
        //顺序依次为课程、图书、老师、资讯
        if (courseList != null && courseList.size() > 0) {
            sectionNum++;
            searchResults.add(new GlobalSearchResultBean.CommonData(1, courseList, keyword));
        }
        if (bookList != null && bookList.size() > 0) {
            sectionNum++;
            searchResults.add(new GlobalSearchResultBean.CommonData(2, bookList, keyword));
        }
        if (teacherList != null && teacherList.size() > 0) {
            sectionNum++;
            searchResults.add(new GlobalSearchResultBean.CommonData(3, teacherList, keyword));
        }
        if (newsList != null && newsList.size() > 0) {
            sectionNum++;
            searchResults.add(new GlobalSearchResultBean.CommonData(4, newsList, keyword));
        }
        // The error view is visible only when sectionNum is 0, that is, when no list had any rows.
        delegate.setErrorVisible(!(sectionNum != 0));
        resultAdapter.setData(searchResults);
        // The history is hidden for every reply with code 1, even one with no sections.
        delegate.showHistory(false);
    }
}
