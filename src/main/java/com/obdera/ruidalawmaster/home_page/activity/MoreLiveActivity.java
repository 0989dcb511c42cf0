/*
 * Lists live, upcoming and replay activities in three views, with pull-to-refresh and load-more.
 * The page field and loadMode describe the next request. Refresh resets them to page 1 and mode 1,
 * and load more increments the page and sets mode 2. loadData requests ten items per page, and
 * handleResponse either replaces lives, notices and replays (mode 1) or appends replays (mode 2).
 * finishLoading ends whichever refresh-layout indicator matches the mode.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.home_page.pages.LivingActivityPage;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.LiveActivityMoresBean;
import com.obdera.ruidalawmaster.home_page.widget.ActivityAdvanceNoticeView;
import com.obdera.ruidalawmaster.home_page.widget.ActivityLivingView;
import com.obdera.ruidalawmaster.home_page.widget.ActivityReplayView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MoreLiveActivity extends ActivityPresenter<LivingActivityPage> {
    /**
     * Replays accumulate across pages. They are cleared only when a mode 1 response is handled.
     */
    private List<LiveActivityMoresBean.ResultBean.PlaybacksBean> playbacks = new ArrayList<>();
    private int page = 1;// 页数
    private int loadMode = 1;// 请求数据模式，1为首次请求或刷新，2为加载更多
    public ActivityLivingView livingView;
    public ActivityAdvanceNoticeView noticeView;
    public ActivityReplayView replayView;

    public static void start(Context context) {
        Intent intent = new Intent(context, MoreLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<LivingActivityPage> getDelegateClass() {
        return LivingActivityPage.class;
    }

    @Override
    protected void initData() {
        super.initData();
        // The three views are created and added to the page before any data arrives, and each
        // starts with null adapter data.
        livingView = new ActivityLivingView(this);
        noticeView = new ActivityAdvanceNoticeView(this);
        replayView = new ActivityReplayView(this);
        delegate.addActivityViews(livingView, noticeView, replayView);

        livingView.setLivingAdapterData(null);
        noticeView.setNoticesAdapterData(null);
        replayView.setReplayAdapterData(null);
        delegate.setRefreshListeners(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page and replaces the lists.
                page = 1;
                loadMode = 1;
                loadData();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is increased before loading, and is restored if the request fails, so the
                // next load more asks for the same page.
                page++;
                loadMode = 2;
                loadData();
            }

        });
    }


    /**
     * The first load uses the defaults, page 1 and mode 1.
     */
    @Override
    protected void initView() {
        loadData();
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadData();
                }
            });

            return;
        }
        // The page size is fixed at 10. For example, page 3 is sent as "3" with a size of "10".
        String pageStr = String.valueOf(page);
        String pageSizeStr = String.valueOf(10);
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getLiveActivityMores(pageStr, pageSizeStr), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onError(ApiException e) {
                showToast(e == null ? "暂无内容" : e.getMessage());
                // Undoes the increment from load more, so the same page is asked for again next
                // time.
                if (loadMode == 2) page--;
                finishLoading();
            }

            public void handleResponse(String responseObj) {
                delegate.hideError();
                MoreLiveActivity.this.handleResponse(responseObj);
            }
        }));
    }

    private void handleResponse(String responseObj) {
        // The indicator is stopped first, so it also ends when the parse fails or the code is not
        // 1.
        finishLoading();
        LiveActivityMoresBean liveActivityMoresBean = JsonParser.parseJson(LiveActivityMoresBean.class, responseObj);
        if (liveActivityMoresBean == null)
            return;
        if (liveActivityMoresBean.getCode() != 1) {
            showToast(liveActivityMoresBean.getMsg());
            return;
        }

        LiveActivityMoresBean.ResultBean result = liveActivityMoresBean.getResult();
        if (result == null) {
            showToast("暂无内容");
            return;
        }
        // Case 0 takes the same path as a refresh.
        switch (loadMode) {
            case 0:
            case 1:
                List<LiveActivityMoresBean.ResultBean.LivesBean> lives = result.getLives();// 直播列表
                List<LiveActivityMoresBean.ResultBean.NoticesBean> notices = result.getNotices();// 预告列表
                List<LiveActivityMoresBean.ResultBean.PlaybacksBean> playbackList = result.getPlaybacks();// 回放列表
                playbacks.clear();
                // A null playback list leaves the replays empty.
                if (playbackList != null) playbacks.addAll(playbackList);

                // An empty or null list hides the view instead of setting its data.
                if (lives != null && lives.size() != 0) {
                    livingView.setLivingAdapterData(lives);
                } else livingView.setVisibility(View.GONE);

                if (notices != null && notices.size() != 0) {
                    noticeView.setNoticesAdapterData(notices);
                } else noticeView.setVisibility(View.GONE);

                // Tells the refresh layout the refresh is done.
                delegate.refreshLayout.finishRefresh();// 刷新完成
                break;
            case 2:
                playbackList = result.getPlaybacks();// 回放列表
                // Appends the next page; a null list adds nothing.
                if (playbackList != null) playbacks.addAll(playbackList);
                delegate.refreshLayout.finishLoadMore();// 加载更多完成
                break;
            default:
                break;
        }
        // The replay view gets the whole accumulated list after either mode, or it is hidden when
        // that list is empty.
        if (playbacks != null && playbacks.size() != 0)
            replayView.setReplayAdapterData(playbacks);
        else replayView.setVisibility(View.GONE);
    }

    /**
     * Mode 2 ends load-more; any other mode ends refresh.
     */
    private void finishLoading() {
        if (loadMode == 2) delegate.refreshLayout.finishLoadMore();
        else delegate.refreshLayout.finishRefresh();
    }

    /**
     * Sends an apply request for the given ids. Its response and error handlers are empty, so the
     * outcome is not acted on.
     */
    private void signUp(String innerCwareId, String videoId) {
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.updateLiveActivityApply
                (innerCwareId, videoId, "1"), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String s) {

            }

            @Override
            public void onError(ApiException e) {

            }
        }));
    }
}
