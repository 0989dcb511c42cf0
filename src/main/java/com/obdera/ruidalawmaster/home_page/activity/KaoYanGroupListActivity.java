/*
 * Shows a server-fetched, paged list of groups with pull-to-refresh and load-more, and opens a
 * WeChat mini program when a row or the add-teacher text is tapped. The refresh and load-more
 * listeners set page and loadMode before calling loadGroupList, and the response handler reads
 * loadMode to choose between replacing and appending groups and which indicator to stop. The
 * groups list is the same object handed to the adapter and read by the row click handler, so a
 * click position indexes the data the adapter shows. Mini program requests take the app id and
 * mini program id from asset properties.
 */
package com.obdera.ruidalawmaster.home_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.base.AssetConfig;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.LogUtils;
import com.obdera.ruidalawmaster.home_page.pages.KaoYanGroupView;
import com.obdera.ruidalawmaster.home_page.adapter.KaoYanGroupListAdapter;
import com.obdera.ruidalawmaster.home_page.model.HomePageModel;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanGroupListBean;
import com.obdera.ruidalawmaster.home_page.model.request.RequestPolicies;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class KaoYanGroupListActivity extends ActivityPresenter<KaoYanGroupView> {
    /**
     * One-based page number, sent to the server as a string together with pageSize.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * 1 means a first load or refresh whose result replaces groups, 2 means load-more whose result
     * is appended.
     */
    private int loadMode=1;
    private KaoYanGroupListAdapter adapter;
    /**
     * Starts the screen with no extras; it needs no input to load its list.
     */
    public static void start(Context context){
        Intent intent=new Intent(context, KaoYanGroupListActivity.class);

        context.startActivity(intent);
    }
    @Override
    protected Class<KaoYanGroupView> getDelegateClass() {
        return KaoYanGroupView.class;
    }

    @Override
    protected void initData() {
        super.initData();
        // The add-teacher text opens the mini program QR page with type=0 and no url.
        delegate.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMiniProgramQrCode();
            }
        }, R.id.kao_yan_group_list_add_teacher_tv);
        adapter=new KaoYanGroupListAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions outside groups are ignored, and a row whose wechat code is null or
                // empty does nothing, so only rows with a code open the mini program.
                if(groups!=null&&groups.size()>position){
                    KaoYanGroupListBean.Result.GroupBean groupBean=groups.get(position);
                    if(groupBean!=null){
                        String wechatCode=groupBean.getWechatCode();
                        if(!TextUtils.isEmpty(wechatCode)){
                            launchMiniProgramWithUrl(wechatCode);
                        }
                    }
                }

            }
        });
        delegate.setupList(adapter, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 in mode 1, so the response clears previously loaded
                // groups instead of appending to them.
                loadMode=1;
                page=1;
                loadGroupList();
            }
        }, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. A failed load-more lowers it
                // again in showError, so the next attempt asks for the same page.
                page++;
                loadMode=2;
                loadGroupList();
            }
        });
    }
    /**
     * Holds every page loaded so far; it is cleared only when a mode 1 response carries a non-null
     * list.
     */
    List<KaoYanGroupListBean.Result.GroupBean> groups=new ArrayList<>();
    @Override
    protected void initView() {
        // The first load runs with the field defaults page=1 and loadMode=1, so it behaves like a
        // refresh.
        loadGroupList();
    }
    private void loadGroupList(){
        // With no network nothing is sent and a retry view is shown; retry calls this method again
        // with the same page and loadMode.
        if(!NetworkUtils.isNetworkAvailable()){
            delegate.getErrorView().showNetErrorViewWithRetry(new BaseErrorView.IRetryClickListener() {
                @Override
                public void onRetry() {
                    loadGroupList();
                }
            });return;
        }
        // The request is registered through addDisposable; onStart shows the loading state, and
        // onSuccess passes the raw response string to onResponse.
        addDisposable(HomePageModel.getInstance().getData(RequestPolicies.getPreparationGroupPage(String.valueOf(page), String.valueOf(pageSize)), new CommonCallBack() {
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

            // Not a callback override; it is only called from onSuccess and clears the error and
            // loading views before parsing.
            public void onResponse(String result) {
                delegate.hideError();
                delegate.hideLoading();
                handleGroupResponse(result);
            }
        }));

    }

    /**
     * Stops the indicator that matches loadMode, so the refresh layout does not stay in its
     * loading state after a failure.
     */
    private void showError(String msg){
        if (loadMode == 1) {
            delegate.refreshLayout.finishRefresh();
        } else {
            page--;
            delegate.refreshLayout.finishLoadMore();
        }
    }
    /**
     * If the parsed bean or its result is null, the list, adapter and indicators are left as they
     * were.
     */
    private void handleGroupResponse(String response){
        KaoYanGroupListBean groupListBean= JsonParser.parseObject(KaoYanGroupListBean.class, response);
        if(groupListBean!=null){
            KaoYanGroupListBean.Result result=groupListBean.getResult();
            if(result!=null){
                List<KaoYanGroupListBean.Result.GroupBean> groupBeans=result.getList();
                Integer total=result.getTotal();
                if(groupBeans!=null){
                    // A short page means the end has been reached. The total check below replaces
                    // this flag whenever a total is present.
                    delegate.refreshLayout.setNoMoreData(groupBeans.size() < pageSize);
                    // In mode 1 the old groups are cleared before the new page is added; in mode 2
                    // the page is appended, e.g. 10 existing rows plus a 10-row page 2 gives 20.
                    switch (loadMode){
                        case 1:
                            groups.clear();
                            delegate.refreshLayout.finishRefresh();
                            break;
                        case 2:
                            delegate.refreshLayout.finishLoadMore();
                            break;
                    }
                    groups.addAll(groupBeans);
                }
                // Example: with total 25, 20 loaded rows keep load-more enabled, and after a third
                // page of 5 the 25 rows reach the total and turn it off.
                if(total!=null){
                    delegate.refreshLayout.setNoMoreData(groups.size() >= total);
                }
                // The adapter receives the same accumulated list on each successful parse.
                adapter.setGroups(groups);
            }
        }
    }
    /**
     * Opens the released mini program at its QR page with type=0.
     */
    private void launchMiniProgramQrCode(){
        IWXAPI api = WXAPIFactory.createWXAPI(this, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");
        req.path ="pages/sharePage/QRCode/index?type=0";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
    private void launchMiniProgramWithUrl(String url){
        IWXAPI api = WXAPIFactory.createWXAPI(this, AssetConfig.getInstance().getProperties().getProperty("wxappid"));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AssetConfig.getInstance().getProperties().getProperty("miniprogramid");
        // The group's wechat code is appended to the query string as it is, with type=1.
        req.path ="pages/sharePage/QRCode/index?type=1&url="+url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
