package com.obdera.ruidalawmaster.home_page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.home_page.activity.GlobalSearchActivity;
import com.obdera.ruidalawmaster.home_page.adapter.NewHomePageRecyclerAdapter;
import com.obdera.ruidalawmaster.home_page.holder.HomePageHolderFactoryImpl;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab (MainActivity page 0). One list of sections, each shown by the holder that
 * HomePageHolderFactoryImpl picks for its view type:
 * 1 banner, 2 icons, 10 live activities, 5 hot live courses, 8 free courses, 6 face-to-face
 * courses, 7 books, 4 "guess you want to ask". The last good answer is kept in AppPreferences
 * (home_data) and shown first on the next start.
 */
public class HomeFragment extends FragmentPresenter<HomeView> {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ICONS = 2;
    public static final int TYPE_GUESS_YOU_QUERY = 4;
    public static final int TYPE_LIVE_COURSE = 5;
    public static final int TYPE_FACE_COURSE = 6;
    public static final int TYPE_HOT_BOOK = 7;
    public static final int TYPE_FREE_COURSE = 8;
    public static final int TYPE_FREE_LIVE = 10;

    private NewHomePageRecyclerAdapter adapter;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class<HomeView> getDelegateClass() {
        return HomeView.class;
    }

    @Override
    protected void initView() {
        adapter = new NewHomePageRecyclerAdapter(new HomePageHolderFactoryImpl());
        delegate.recyclerView.setAdapter(adapter);
        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHomeData();
            }
        });
        delegate.setSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalSearchActivity.start(getContext());
            }
        });
    }

    @Override
    protected void initListeners() {
        // The cached page is shown at once; the request below replaces it.
        String cache = AppPreferences.getDefault().getHomeData();
        if (!TextUtils.isEmpty(cache)) {
            showHomeData(JsonParser.parse(HomePageDataBean.class, cache));
        }
        loadHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initStatusBar(0);
    }

    private void loadHomeData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.refreshLayout.finishRefresh();
            if (adapter.getItemCount() == 0) {
                delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                    @Override
                    public void onRetry() {
                        loadHomeData();
                    }
                });
            }
            return;
        }

        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getHomePageData(), new CommonCallBack<String>() {
            @Override
            public void onStart() {
                if (adapter.getItemCount() == 0) {
                    delegate.showLoading();
                }
            }

            @Override
            public void onSuccess(String s) {
                delegate.hideLoading();
                delegate.refreshLayout.finishRefresh();
                HomePageDataBean bean = JsonParser.parse(HomePageDataBean.class, s);
                if (bean == null) {
                    return;
                }
                if (bean.getCode() != 1) {
                    showToast(bean.getMsg());
                    return;
                }
                delegate.hideError();
                AppPreferences.getDefault().setHomeData(s);
                showHomeData(bean);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                delegate.refreshLayout.finishRefresh();
                if (adapter.getItemCount() == 0) {
                    delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                        @Override
                        public void onRetry() {
                            loadHomeData();
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }
        }));
    }

    private void showHomeData(HomePageDataBean bean) {
        if (bean == null || bean.getResult() == null) {
            return;
        }
        adapter.setItems(buildItems(bean.getResult()));
    }

    /**
     * One row per section; sections the server sent empty are left out, the icons and the
     * questions row are always there.
     */
    private ArrayList<HomePageDataBean.HomePageListData> buildItems(HomePageDataBean.Result result) {
        ArrayList<HomePageDataBean.HomePageListData> items = new ArrayList<>();

        if (notEmpty(result.getBanner_list())) {
            HomePageDataBean.Banner banner = new HomePageDataBean.Banner();
            banner.setBanner_list(result.getBanner_list());
            items.add(new HomePageDataBean.HomePageListData(TYPE_BANNER, banner));
        }

        items.add(new HomePageDataBean.HomePageListData(TYPE_ICONS, null));

        if (notEmpty(result.getFree_live())) {
            HomePageDataBean.FreeLive freeLive = new HomePageDataBean.FreeLive();
            freeLive.setFreeLives(result.getFree_live());
            items.add(new HomePageDataBean.HomePageListData(TYPE_FREE_LIVE, freeLive));
        }

        if (notEmpty(result.getOnline_course())) {
            HomePageDataBean.LiveCourse liveCourse = new HomePageDataBean.LiveCourse();
            liveCourse.setOnline_course(result.getOnline_course());
            items.add(new HomePageDataBean.HomePageListData(TYPE_LIVE_COURSE, liveCourse));
        }

        if (notEmpty(result.getFree_course())) {
            HomePageDataBean.FreeCourse freeCourse = new HomePageDataBean.FreeCourse();
            freeCourse.setFree_course(result.getFree_course());
            items.add(new HomePageDataBean.HomePageListData(TYPE_FREE_COURSE, freeCourse));
        }

        if (notEmpty(result.getOffline_course())) {
            HomePageDataBean.FaceCourse faceCourse = new HomePageDataBean.FaceCourse();
            faceCourse.setOffline_course(result.getOffline_course());
            items.add(new HomePageDataBean.HomePageListData(TYPE_FACE_COURSE, faceCourse));
        }

        if (notEmpty(result.getOnline_book())) {
            HomePageDataBean.HotBook hotBook = new HomePageDataBean.HotBook();
            hotBook.setOnline_book(result.getOnline_book());
            items.add(new HomePageDataBean.HomePageListData(TYPE_HOT_BOOK, hotBook));
        }

        items.add(new HomePageDataBean.HomePageListData(TYPE_GUESS_YOU_QUERY, null));
        return items;
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
