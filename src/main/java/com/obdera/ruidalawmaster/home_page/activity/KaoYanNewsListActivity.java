/*
 * Shows a paged news list with pull-to-refresh and load-more, appending pages into newsList and
 * handing it to the adapter along with the from value. When the screen is opened with from=1, both
 * the title back button and the system back button show a confirmation popup instead of closing.
 * Agreeing in that popup clears the HTTP session, re-initialises the application's services,
 * stores a permission flag and closes the screen after two seconds. Paging state works as in the
 * other list screens: the listeners set page and loadMode, and parseNews and showError read
 * loadMode to finish the matching indicator.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.pages.LawNewsListPage;
import com.obdera.ruidalawmaster.home_page.adapter.KaoYanNewsAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanNewsBean;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.HttpSessionManager;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zyyoona7.popup.EasyPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class KaoYanNewsListActivity extends ActivityPresenter<LawNewsListPage> implements OnLoadMoreListener, OnRefreshListener {
    /**
     * One-based page number sent with each request.
     */
    private int page=1;
    private final int pageSize=10;
    /**
     * 1 replaces newsList (first load or refresh), 2 appends a further page.
     */
    private int loadMode=1;
    /**
     * Read from the "from" extra, 0 when absent; 1 makes back presses show the popup, and the
     * value is also passed to the adapter.
     */
    private int from;
    private KaoYanNewsAdapter adapter;
    /**
     * Accumulates every loaded page; the adapter is given this same list each time.
     */
    private List<KaoYanNewsBean.Result.News> newsList=new ArrayList<>();

    /**
     * Starts the screen without a "from" extra, so from stays 0 and back simply finishes it.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, KaoYanNewsListActivity.class);

        context.startActivity(intent);
    }
    @Override
    protected Class<LawNewsListPage> getDelegateClass() {
        return LawNewsListPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if(intent!=null){
            // Missing extras leave from at 0.
            from=intent.getIntExtra("from", 0);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new KaoYanNewsAdapter();
        delegate.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        delegate.recyclerView.setAdapter(adapter);
        // The activity itself serves as both the refresh and the load-more listener.
        delegate.setRefreshListeners(this, this);
        delegate.getTitleView().getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button follows the same rule as the system back button.
                if(from==1){
                    showPopup(delegate.refreshLayout);
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        loadNews();
    }

    @Override
    public void onBackPressed() {
       // With from==1 the system back press is consumed by the popup; otherwise normal back
       // handling runs.
       if(from==1){
           showPopup(delegate.recyclerView);
       }else{
           super.onBackPressed();
       }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMode=2;
        // The page is raised before loading and lowered again in showError, so the next load-more
        // after an error asks for the same page.
        page++;
        loadNews();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 in mode 1 so parseNews clears the old items first.
        loadMode=1;
        page=1;
        loadNews();
    }
    /**
     * Created on the first showPopup call and reused afterwards.
     */
    EasyPopup popup;
    /**
     * The view argument is only the inflation parent; the popup is always centred on
     * refreshLayout, even when back passes recyclerView. A second call while the popup is showing
     * does nothing.
     */
    public void showPopup(ViewGroup view) {
        View contentView;
        if (popup== null) {
            contentView = LayoutInflater.from(this).inflate(
                    R.layout.exit_only_browse_user_pop_layout, view,false);
            TextView  exitBrowseModeOfUserAgreeTv = contentView
                    .findViewById(R.id.exit_browse_mode_of_user_agree_tv);
            TextView  exitBrowseModeOfUserDisagreeTv = contentView
                    .findViewById(R.id.exit_browse_mode_of_user_disagree_tv);
            TextView birthdaySettingTv = contentView
                    .findViewById(R.id.again_privacy_user_privacy_policy_tv);

            // The agreement text is built with spans, and LinkMovementMethod is needed for taps on
            // those links to be handled.
            birthdaySettingTv.setText(AgreementSpanBuilder.buildUserAgreementSpan(this, getString(R.string.please_read_the_agreement)), TextView.BufferType.SPANNABLE);
            birthdaySettingTv.setMovementMethod(LinkMovementMethod.getInstance());
            /**
             * 设置弹窗样式
             */
            popup = EasyPopup.create().setContentView(contentView)
                    .setWidth(DensityUtil2.dp2px(this, 311.0F))
                    .setHeight(DensityUtil2.dp2px(this, 270.0F))
                    .setFocusAndOutsideEnable(false)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.4f)
                    .setAnimationStyle(R.style.AnimBottomIn)
                    .setDimColor(ContextCompat.getColor(this, R.color.color_000000))
                    .apply();
            exitBrowseModeOfUserAgreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing shows a loading indicator, dismisses the popup, clears the session
                    // and re-initialises services with true before exitAfterAgree closes the
                    // screen.
                    CommonUtils.showLoading(KaoYanNewsListActivity.this);
                    if (popup != null)
                       popup.dismiss();
                    // 清除会话信息
                    HttpSessionManager.getInstance().clearSession();
                    // If there is no application instance the service re-initialisation is
                    // skipped, but the exit still proceeds.
                    if (BaseApplication.getInstance() != null) {
                        BaseApplication.getInstance().initServices(true);
                    }
                    exitAfterAgree(true);
                }
            });
            // Disagreeing only dismisses the popup and leaves the screen open.
            exitBrowseModeOfUserDisagreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            });
        }
        if (!popup.isShowing()) {
            popup.showAtLocation(this.delegate.refreshLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing when isClick is false; otherwise it stores the permission flag and after 2000
     * ms hides the loading indicator and finishes.
     */
    public void exitAfterAgree(boolean isClick) {
        if (isClick) {
            AppPreferences.getDefault().setPermissionFlag(true);
            this.delegate.refreshLayout.postDelayed(new Runnable() {
                public void run() {
                    CommonUtils.dismissLoading();
                    finish();
                }
            }, 2000L);
        }

    }
    private void loadNews(){
        // Offline, a retry view is shown instead of sending the request; retry reuses the current
        // page and loadMode.
        if(!NetworkUtils.isNetworkAvailable()){
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadNews();
                }
            });return;
        }
        // Requests the current page with pageSize 10 through addDisposable; onSuccess hands the
        // raw string to onResponse.
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getNewsList(String.valueOf(page), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                onResponse((String) o);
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
                delegate.hideLoading();
                LogUtils.logError("calendar", "onError: " + e.getMessage());
                showError(e.getMessage());
            }

            public void onResponse(String result) {
                delegate.hideError();
                delegate.hideLoading();
                parseNews(result);
            }
        }));
    }

    /**
     * Stops the indicator that matches loadMode, and for load-more takes back the page increment;
     * in both modes the message is shown in the error view.
     */
    private void showError(String msg){
        if (loadMode == 1) {
            delegate.refreshLayout.finishRefresh();
        } else {
            page--;
            delegate.refreshLayout.finishLoadMore();
        }
        delegate.getErrorView().setTvError(msg);
        delegate.getErrorView().showErrorView();
    }
    private void parseNews(String response){
        delegate.getErrorView().hideErrorView();
        KaoYanNewsBean newsBean= JsonParser.parseObject(KaoYanNewsBean.class, response);
        if(newsBean!=null){
            // A non-1 code goes through showError, so a rejected load-more also lowers page back
            // and stops the load-more indicator.
            if (newsBean.getCode()!= 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), newsBean.getMsg());
                showError(newsBean.getMsg());
                return;
            }
            delegate.getErrorView().hideErrorView();
            KaoYanNewsBean.Result result=newsBean.getResult();
            if(result!=null){
                List<KaoYanNewsBean.Result.News> news=result.getList();
                if(news==null) news=new ArrayList<>();
                Integer total=result.getTotal();
                // A missing result.getList() is treated as an empty page.
                delegate.refreshLayout.setNoMoreData(news.size() < 10);
                // Mode 1 clears newsList before adding the page; mode 2 appends to what is already
                // loaded.
                switch (loadMode){
                    case 1:
                        newsList.clear();
                        delegate.refreshLayout.finishRefresh();
                        break;
                    case 2:
                        delegate.refreshLayout.finishLoadMore();
                        break;
                }
                newsList.addAll(news);
                // The end of the list is based on the server total, e.g. 20 rows with a total of
                // 20 turns load-more off. When the total is present, this overrides the short-page check above.
                if(total!=null) delegate.refreshLayout.setNoMoreData(newsList.size() >= total);
                // The adapter receives the merged list and the from value on every successful
                // parse.
                adapter.setNews(newsList, from);
                // An empty list after merging, e.g. a refresh that returns no rows, shows the
                // no-data view; otherwise the error view is hidden.
                if(newsList.size()==0){
                    delegate.getErrorView().showNoDataView();
                }else{
                    delegate.getErrorView().hideErrorView();
                }
            }

        } else {
            // A response that cannot be parsed into a bean shows the error view.
            delegate.getErrorView().showErrorView();
        }
    }
}
