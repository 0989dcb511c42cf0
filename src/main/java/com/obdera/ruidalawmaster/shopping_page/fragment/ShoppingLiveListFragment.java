/*
 * Shows a paged list of live-class products on the shopping page, requested ten at a time through
 * ShoppingModel with category, subject and keyword filters. initView hooks an adapter over the
 * shared products list into the delegate and turns a pull-to-refresh into a tagged event that this
 * and the sibling list fragments subscribe to. setFilter, that event and load-more set pageIndex
 * and refreshMode and then call requestData, which hands a successful reply to handleResponse to
 * replace or extend products. A network or request error finishes the running indicator and undoes
 * a load-more page increment.
 */
package com.obdera.ruidalawmaster.shopping_page.fragment;

import android.os.Bundle;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseErrorView;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;
import com.obdera.ruidalawmaster.shopping_page.adapter.ShoppingLiveClassRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.delegate.ShoppingListDelegate;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShoppingProductBean;
import com.obdera.ruidalawmaster.study_page.model.entity.ShoppingPullToRefreshEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 类描述：购物页面直播列表
 */

public class ShoppingLiveListFragment extends FragmentPresenter<ShoppingListDelegate> implements OnLoadMoreListener {
    private ShoppingLiveClassRecyclerAdapter adapter;
    /**
     * 1-based page number in the request. setFilter and the refresh event reset it to 1,
     * onLoadMore raises it, and onRequestFailed steps it back.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private int type = 0;//列表页面数据类型
    /**
     * handleResponse clears products for 1 and appends for 2. onRequestFailed finishes load-more
     * for 2 and refresh otherwise.
     */
    private int refreshMode = 1;//刷新模式 1:顶部 2:底部 加载
    private String categoryId = "";
    private String subjectId = "";
    private String keyword = "";
    /**
     * The same list object backs the adapter and is passed again to setNewData, so edits here are
     * what is shown.
     */
    List<ShoppingProductBean.Result.ListBean> products = new ArrayList<>();
    /**
     * Passed to the adapter's setLabelType in initView.
     */
    private int spanCount = 2;
    /**
     * Returns the type last given to setFilter; requestData never sends it.
     */
    public int getType() {
        return type;
    }

    /**
     * 设置刷新过滤参数
     * @param categoryId 商品种类ID
     * @param subjectId 科目ID
     * @param keyword 关键字
     * @param type 类型
     */
    public void setFilter(String categoryId,String subjectId,String keyword,int type){
         this.type = type;
         this.categoryId = categoryId;
         this.subjectId = subjectId;
         this.keyword = keyword;
         // Resetting to page 1 in mode 1 means the filtered first page replaces what was listed.
         pageIndex = 1;
         refreshMode = 1;
         requestData();
    }

    @Override
    protected Class<ShoppingListDelegate> getDelegateClass() {
        return ShoppingListDelegate.class;
    }

    public static ShoppingLiveListFragment newInstance() {
        ShoppingLiveListFragment fragment = new ShoppingLiveListFragment();
        // The empty Bundle makes getArguments non-null for this fragment.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void initView() {
       adapter = new ShoppingLiveClassRecyclerAdapter(R.layout.adapter_live_class_recycler_item_layout,products);
       BaseErrorView baseErrorView = new BaseErrorView(getContext());
       baseErrorView.showNoDataView();
       // The no-data view appears while products is empty.
       adapter.setEmptyView(baseErrorView.getView());
       adapter.setLabelType(spanCount);
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               if(products.size() < position){
                   return;
               }
              ShoppingProductBean.Result.ListBean item = products.get(position);
               if(item == null){
                   return;
               }

               // The detail screen receives the product ID as a string.
               ProductDetailActivity.start(activity,String.valueOf(item.getProductID()));
           }
       });
       delegate.bindAdapter(adapter,this);
        delegate.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every registered subscriber to this tag, including the book and face-to-face
                // list fragments, reloads its first page on one pull.
                EventBus.getDefault().post(new ShoppingPullToRefreshEvent(),"tag_shopping_pull_to_refresh");
            }
        });
    }

    @Override
    protected void initListeners() {
        // The first load starts at page 1 in mode 1 with the filters as they stand, empty strings
        // unless setFilter ran first.
        requestData();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshMode = 2;
        // The page is raised before requesting, so a load-more after page 1 asks for page 2.
        pageIndex++;
        requestData();
    }

    /**
     * With no network, only a toast is shown and nothing is requested. A load-more page index is
     * stepped back and the refresh or load-more indicator is finished.
     */
    private void requestData(){
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            onRequestFailed();
            return;
        }

        // Page index and size are sent as strings, and the subscription goes to addDisposable.
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getLiveListParams(categoryId,subjectId,keyword,String.valueOf(pageIndex),String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The raw JSON arrives as an Object and is cast to String for handleResponse.
                handleResponse((String) response);
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
                onRequestFailed();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {

            }
        }));
    }

    private void onRequestFailed(){
        if(refreshMode == 2){
            // Reverses onLoadMore's increment: a failed page 4 leaves pageIndex at 3, so the next
            // load-more requests page 4 again.
            pageIndex--;
            delegate.refreshLayout.finishLoadMore();
        }else{
            delegate.refreshLayout.finishRefresh();
        }
    }

    private void handleResponse(String response){
        // If parsing gives null, the code is not 1 or the result is missing, the method returns
        // early and products stays as it was.
        ShoppingProductBean bean = JsonParser.parseObject(ShoppingProductBean.class,response);
        if(bean == null){
            return;
        }

        int code = bean.getCode();
        // Code 1 is the only success value; any other code shows the server message.
        if(code != 1){
            showToast(bean.getMsg());
            return;
        }

        ShoppingProductBean.Result result = bean.getResult();
        if(result == null){
            return;
        }

        Integer total = result.getTotal();
        List<ShoppingProductBean.Result.ListBean> list = result.getList();

        delegate.refreshLayout.setNoMoreData(list.size() < pageSize);

        switch (refreshMode) {
            case 1:
                // For a top refresh the old items are cleared first, so the reply replaces the
                // list.
                products.clear();
                delegate.refreshLayout.finishRefresh();
                break;
            case 2:
                delegate.refreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
        products.addAll(list);
        // This later call settles load-more. With a total of 12, page 1 leaves 10 of 12 so more
        // can load, and page 2 brings the list to 12 and turns load-more off.
        delegate.refreshLayout.setNoMoreData(products.size() >= total);
        adapter.setNewData(products);
    }

    @Subscriber(tag = "tag_shopping_pull_to_refresh")
    public void onShoppingPagePullToRefresh(ShoppingPullToRefreshEvent event){
        refreshMode = 1;
        // Page 1 with mode 1 makes the reply replace the list, as in setFilter.
        pageIndex = 1;
        requestData();
    }


    @Override
    protected boolean useEventBus() {
        // Opting into the event bus lets onShoppingPagePullToRefresh receive the tagged event.
        return true;
    }


}
