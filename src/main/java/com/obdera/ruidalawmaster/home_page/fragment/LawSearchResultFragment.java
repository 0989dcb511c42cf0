/*
 * Shows law search results in one of two modes: title search when searchType is 0 and full-text
 * search for any other value, fetched 10 per page. newInstance stores searchType in the arguments,
 * initData reads it back, and initView branches on it to build the list, the adapter and the click
 * handlers. setKeyword, refresh and load-more all go through search() and requestSearch(). On
 * success, parseSearchResult works out totalPages and passes the rows to showTitleResults or
 * showFullTextResults. Those two methods clear the list on page 1 and append on later pages, so
 * the page, keyword and totalPages fields tie the whole flow together.
 */
package com.obdera.ruidalawmaster.home_page.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.app.widget.LRecyclerView2;
import com.obdera.ruidalawmaster.home_page.pages.LawSearchResultPage;
import com.obdera.ruidalawmaster.home_page.activity.LawDetailActivity;
import com.obdera.ruidalawmaster.home_page.adapter.LawFullTextSearchResultAdapter;
import com.obdera.ruidalawmaster.home_page.adapter.LawTitleSearchResultAdapter;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.LawSearchBean;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  ================================================
 *  显示为搜索结果
 *  两种类型
 *  1、从法律法规合集中搜索
 *  2、从法律法规正文中搜索
 *  ================================================
 */

public class LawSearchResultFragment extends FragmentPresenter<LawSearchResultPage> {
    /**
     * Set from the arguments; it picks the adapter and the row list used for display, and
     * requestSearch also sends it to the server as a string.
     */
    private int searchType;

    private LRecyclerView2 recyclerView;
    private LRecyclerViewAdapter recyclerViewAdapter;
    private LawTitleSearchResultAdapter titleAdapter;
    private LawFullTextSearchResultAdapter fullTextAdapter;
    /**
     * Flattened title-search rows, where each regulation is followed by its provisions; created
     * only in title mode.
     */
    private List<LawSearchBean.SearchResultBean> searchResults;
    /**
     * Full-text rows; created only in full-text mode.
     */
    private List<LawSearchBean.ResultBean.RegulationBean> regulations;

    /**
     * 1-based page of the latest request. Refresh and a new keyword reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Starts empty, so the first non-empty keyword given to setKeyword always triggers a search.
     */
    private String keyword = "";

    private int totalPages = 0; //最多页数



    public static LawSearchResultFragment newInstance(int searchType) {
        LawSearchResultFragment fragment = new LawSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Class<LawSearchResultPage> getDelegateClass() {
        return LawSearchResultPage.class;
    }

    @Override
    protected void initData() {
        // With no arguments, searchType stays 0, which means title search.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getInt("searchType");
        }
    }

    @Override
    protected void initView() {
        recyclerView = (LRecyclerView2) delegate.findView(R.id.law_result_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (searchType == 0) {
            //按标题搜索
            searchResults = new ArrayList<>();
            titleAdapter = new LawTitleSearchResultAdapter();
            titleAdapter.setResults(searchResults);
            titleAdapter.setResultClickListener(new LawTitleSearchResultAdapter.TitleResultClickListener() {
                @Override
                public void onProvisionClick(String sonId, int index) {
                    LawDetailActivity.startWithIndex(getContext(),sonId,index);
                }

                @Override
                public void onLawClick(String regulationID) {
                    LawDetailActivity.startWithRegulation(getContext(),regulationID);
                }
            });
            recyclerViewAdapter = new LRecyclerViewAdapter(titleAdapter);
        } else {
            //全文搜索
            if (regulations == null) regulations = new ArrayList<>();
            fullTextAdapter = new LawFullTextSearchResultAdapter();
            fullTextAdapter.setRegulations(regulations);
            recyclerViewAdapter = new LRecyclerViewAdapter(fullTextAdapter);

            fullTextAdapter.setResultClickListener(new LawFullTextSearchResultAdapter.FullTextResultClickListener() {
                @Override
                public void onProvisionClick(String regulationId, String pIndex) {
                    // pIndex is parsed with Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException.
                    LawDetailActivity.startWithIndex(getContext(),regulationId, Integer.parseInt(pIndex));
                }

                @Override
                public void onRegulationClick(String regulationID) {
                    LawDetailActivity.startWithRegulation(getContext(),regulationID);
                }
            });
        }
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3, a load-more from page 2 requests page 3, and the
                // next load-more marks the list as having no more. Before any result arrives,
                // totalPages is 0, so load-more goes straight to "no more".
                if (page < totalPages) {
                    page++;
                    search(keyword);
                } else {
                    recyclerView.setNoMore(true);
                    showToast((CharSequence) "没有更多了 ~");
                }
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the show methods clear the list before adding rows.
                page = 1;
                search(keyword);
            }
        });
    }

    public void setKeyword(String keyword) {
        // An empty keyword is ignored. A search is sent only when the keyword differs from the
        // stored one, so repeating the same keyword keeps the current results.
        if (TextUtils.isEmpty(keyword)) return;
        //与原本的关键词不同，触发搜索; 否则等待显示
        if (TextUtils.isEmpty(this.keyword) || !TextUtils.equals(this.keyword, keyword)) {
            search(keyword);
        }
        this.keyword = keyword;
    }

    public void search(String keyword) {
        // A changed keyword resets the page to 1. The same keyword keeps the page, so refresh and
        // load-more can set the page first and then call this.
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            page = 1;
        }
        // The adapter gets the keyword before the request is sent. The null checks cover calls
        // made before initView has created the adapters.
        if (searchType == 0) {
            //按标题搜索
            if (titleAdapter != null) titleAdapter.setKeyword(keyword);
        } else {
            //全文搜索
            if (fullTextAdapter != null) fullTextAdapter.setKeyword(keyword);
        }
        // The page size of 10 matches the divisor in parseSearchResult's totalPages calculation.
        requestSearch(keyword, searchType, page, 10);
    }

    /**
     * 搜索结果列表
     * @param searchType 搜索类型（0： 标题，1：全文）
     */
    private void requestSearch(String keyword, int searchType, int page, int pageSize) {
        // When offline, no request is sent. The retry re-runs with the same keyword, type and page
        // captured here.
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    requestSearch(keyword, searchType, page, pageSize);
                }
            });
            return;
        }

        Map<String, String> req = RequestPolicies.searchLegal(keyword,
                String.valueOf(searchType), String.valueOf(page), String.valueOf(pageSize));
        // Callback order: onStart shows loading, then onSuccess or onError runs, and onCompleted
        // hides loading.
        addDisposable(HomePageModel.getInstance().getData(req, new CommonCallBack<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                handleSuccess(s);
            }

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
                // On error, the list is left as it was. A failed load-more steps the page counter
                // back, and the refresh or load-more state is completed.
                if (page > 1 && LawSearchResultFragment.this.page == page) {
                    LawSearchResultFragment.this.page = page - 1;
                }
                recyclerView.refreshComplete(pageSize);
                delegate.hideLoading();
                delegate.getErrorView().setTvError(e.getMessage());
                delegate.getErrorView().showErrorView();
            }

            private void handleSuccess(String s) {
                delegate.hideLoading();
                delegate.getErrorView().hideErrorView();
                parseSearchResult(s);
            }
        }));
    }

    public void parseSearchResult(String json) {
        LawSearchBean searchBean = JsonParser.fromJson(LawSearchBean.class, json);
        // A null bean or result returns without changing the list or ending the refresh state.
        if (searchBean == null || searchBean.getResult() == null) return;

        LawSearchBean.ResultBean resultBean = searchBean.getResult();
        int total = resultBean.getTotal();
        // A total of 0 shows the empty-result message with no action; otherwise that message is
        // hidden.
        if (total == 0) {
            delegate.showErrorWithAction("暂无搜索结果","",false,null);
        } else {
            delegate.hideError();
        }

        // Example: total 25 gives (25 + 9) / 10 = 3 pages. Total 0 gives 0 pages, which turns
        // load-more off.
        totalPages = (total + 9) / 10;
        // Load-more stays on only when there is more than one page.
        recyclerView.setLoadMoreEnabled(totalPages > 1);
        List<LawSearchBean.ResultBean.RegulationBean> data = resultBean.getRegulation();
        // An empty regulation list returns here, so the rows already shown are left in place and
        // refreshComplete is not called.
        if (data == null || data.size() <= 0) return;

        if (searchType == 0) {
            //按标题搜索
            showTitleResults(data);
        } else {
            //按全文搜索
            showFullTextResults(data);
        }
    }

    /**
     * 按标题搜索结果
     */
    private void showTitleResults(List<LawSearchBean.ResultBean.RegulationBean> regulations) {
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) searchResults.clear();
        //将数据转化成列表所需的数据格式
        for (int i = 0; i < regulations.size(); i++) {
            LawSearchBean.ResultBean.RegulationBean bean = regulations.get(i);
            int id = bean.getId();
            //法律法规
            LawSearchBean.SearchResultBean sResultBean = new LawSearchBean.SearchResultBean(id,
                    bean.getName(), 1);
            searchResults.add(sResultBean);

            List<LawSearchBean.ResultBean.RegulationBean.ProvisionBean> provisionBeans = bean.getProvision();
            //添加搜索结果的条文
            if (provisionBeans == null || provisionBeans.size() <= 0) continue;
            for (LawSearchBean.ResultBean.RegulationBean.ProvisionBean provisionBean : provisionBeans) {
                if (provisionBean == null) continue;
                LawSearchBean.SearchResultBean resultBeanBean = new LawSearchBean.SearchResultBean(provisionBean, 2, id);
                searchResults.add(resultBeanBean);
            }
        }

        titleAdapter.setResults(searchResults);
        // refreshComplete gets the total flattened row count, not the count for this page.
        recyclerView.refreshComplete(searchResults.size());
    }

    /**
     * 按全文搜索结果
     */
    private void showFullTextResults(List<LawSearchBean.ResultBean.RegulationBean> regulations) {
        // Page 1 replaces the rows, and later pages append whole regulation beans as they are.
        if (page == 1) this.regulations.clear();
        this.regulations.addAll(regulations);
        fullTextAdapter.setRegulations(this.regulations);
        recyclerView.refreshComplete(this.regulations.size());
    }
}
