/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more, and routes each
 * row's buttons by order status. loadOrders fetches one page, and its response handler either
 * replaces or extends the shared orders list, depending on loadMode. Each caller sets loadMode
 * just before calling loadOrders. The three adapter callbacks look orders up by position and,
 * according to the status, open another screen or a confirmation dialog. Confirming that dialog
 * deletes or cancels the order, and a successful result reloads page 1 as a refresh.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.view.MyOrderPage;
import com.obdera.ruidalawmaster.shopping_page.listener.IndexListener;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderListBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends ActivityPresenter<MyOrderPage> implements View.OnClickListener {

    /**
     * Page number sent with the next request, starting at 1. Load-more increments it, and every
     * refresh path resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Sent with each request, and also used to decide whether more pages remain.
     */
    private int pageSize = 10;

    private int loadMode = 0; //0 初始化   1 刷新    2. 加载更多

    /**
     * Backing list handed to showOrders after each load. It is cleared on a refresh or initial
     * load and appended to on load-more.
     */
    private ArrayList<MyOrderListBean.ResultBean.ListBean> orders = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected Class<MyOrderPage> getDelegateClass() {
        return MyOrderPage.class;
    }


    @Override
    protected void initData() {
        super.initData();

        Log.e("MyOrder", "bindEvenListener: ");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        delegate.initContentViews().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page before requesting it. From page 1, the request asks
                // for page 2, and its rows are appended.
                pageNumber++;
                loadMode = 2;
                loadOrders(pageNumber, pageSize);
            }
        });

        delegate.initContentViews().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh returns to page 1 in mode 1, so the response replaces the list rather
                // than extending it.
                pageNumber = 1;
                loadMode = 1;
                loadOrders(pageNumber, pageSize);
            }
        });

        // All three callbacks index orders by adapter position, so orders must match what the
        // adapter shows. The same status can trigger different actions in different callbacks: 730
        // opens logistics in onItemSelected but after-sale in onItemChanged.
        delegate.getOrderAdapter().setClickListener(new IndexListener() {
            @Override
            public void onItemSelected(int position) {
                MyOrderListBean.ResultBean.ListBean listBean = orders.get(position);
                int orderStatus = listBean.getStatus();
                // Statuses not listed here match no case and do nothing.
                switch (orderStatus) {
                    case 500: //取消订单
                        showTipsDialog("cancel", String.valueOf(listBean.getOrderID()), "确认取消订单", "暂不取消", "确定");
                        break;

                    case 730: //查看物流
                    case 740:
                        LogisticsDetailActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
                        break;

                    case 850: //申请售后
                         ApplyAfterSaleListActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
                        break;
                }

            }

            @Override
            public void onItemChanged(int position) {
                MyOrderListBean.ResultBean.ListBean listBean = orders.get(position);
                int orderStatus = listBean.getStatus();
                switch (orderStatus) {

                    case 500: //立即付款
                        CashierDeskActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
                        break;

                    case 710: //查看物流
                    case 720:
                        LogisticsDetailActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
                        break;

                    // These six statuses all lead to the same delete confirmation.
                    case 870:
                    case 860:
                    case 850:
                    case 810:
                    case 840:
                    case 820:
                        showTipsDialog("delete", String.valueOf(listBean.getOrderID()), "确认删除订单", "取消", "确定");
                        break;

                    // Placing default among the cases does not change matching. 730 and 740 still
                    // reach the after-sale case below, and only unlisted statuses land here.
                    default:
                        break;

                    case 730:
                    case 740:
                        ApplyAfterSaleListActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
                        break;
                }

            }

            @Override
            public void onItemRemoved(int position) { //查看详情
                MyOrderListBean.ResultBean.ListBean listBean = orders.get(position);
                // Opens the detail screen, passing the order ID rather than a product ID.
                ProductDetailActivity.start(MyOrderActivity.this, String.valueOf(listBean.getOrderID()));
            }

        });
    }

    /**
     * Reloads every time the screen returns while logged in. It resets paging to page 1 as a
     * refresh, so the list is replaced rather than appended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("MyOrder", "onResume: ");
        if (PrefsFacade.isLoggedIn()) {
            pageNumber = 1;
            loadMode = 1;
            loadOrders(pageNumber, pageSize);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("MyOrder", "onStop: ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("MyOrder", "onDestroy: ");
    }

    public void loadOrders(int pageNumber, int pageSize) {
        // When offline, shows the network error view and returns. pageNumber and loadMode stay as
        // the caller set them.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }

        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getOrderList(String.valueOf(pageNumber), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onError(ApiException ex) {
                // A failed request only hides the loading view. The list and the error view are
                // left unchanged.
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {
            }

            public void handleResponse(String response) {
                delegate.hideLoading();

                MyOrderListBean orderListBean = JsonParser.parserJsonAsBean(MyOrderListBean.class, response);
                // Responses that fail to parse, carry a code other than 1, or lack a result end
                // here without touching the list or the error view.
                if (orderListBean == null) return;
                if (orderListBean.getCode() != 1) return;

                MyOrderListBean.ResultBean result = orderListBean.getResult();
                if (result == null) return;

                // A page counts as the last one when it is missing or shorter than requested. With
                // pageSize 10, 7 rows give isEnd true, while 10 rows give false and keep load-more
                // enabled.
                List<MyOrderListBean.ResultBean.ListBean> list = result.getList();

                //判断是否还有更多
                boolean isEnd = list != null && list.size() >= pageSize ? false : true;


                // loadMode is read when the response arrives, not when the request was made, so it
                // reflects whichever caller set it last. Modes 0 and 1 replace the list, and mode
                // 2 appends to it.
                if (loadMode == 0 || loadMode == 1) {
                    orders.clear();
                    if (list != null) orders.addAll(list);
                    delegate.showOrders(orders, isEnd);
                } else if (loadMode == 2) {
                    if (list != null) orders.addAll(list);
                    delegate.showOrders(orders, isEnd);
                }

                //不管加载方式直接查询列表，是否有数据
                if (orders.size() > 0) {
                    delegate.getErrorView().hideErrorView();
                } else {
                    delegate.getErrorView().showErrorView("暂无订单", "", false, null);
                }
            }
        }));


    }


    public void showTipsDialog(String action, String orderId, String blockText, String cancelText, String confirmText) {
        TwoButtonTipsPopWindow adapter = new TwoButtonTipsPopWindow();
        adapter.setCancelable(false);
        adapter.setContent(true, "提示", blockText, cancelText, confirmText,
                new ConfirmCancelCallback() {
                    @Override
                    public void onConfirm() {
                        // Only the exact string "delete" deletes the order. Any other action,
                        // including "cancel", cancels it.
                        if (action.equals("delete"))
                            deleteOrder(orderId);
                        else
                            cancelOrder(orderId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        adapter.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's left icon is registered with this handler, and tapping it closes
        // the screen.
        if (v.getId() == R.id.title_view_left_iv) {
            Log.e("MyOrder", "onClick: 点击关闭了吗？");
            finish();
        }
    }

    private void deleteOrder(String orderId) {

        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        // SimpleCallBack here has no onStart hook, so the loading view is shown before the request
        // is sent.
        delegate.showLoading();

        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.deleteOrder(orderId), new SimpleCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onError(ApiException exception) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                handleDeleteResult(response);
            }
        }));

    }


    public void handleDeleteResult(String response) {
        // A response that fails to parse shows a generic failure toast, and a code other than 1
        // shows the server's message. In either case the list is not reloaded.
        BaseBean baseBean = JsonParser.parserJsonAsBean(BaseBean.class, response);
        if (baseBean == null) {
            showToast("请求失败");
            return;
        }

        if (baseBean.getCode() != 1) {
            showToast(baseBean.getMsg());
            return;
        }

        showToast("删除成功");
        // After a delete, the list is reloaded from page 1 as a refresh, so the removed order
        // disappears and paging starts over.
        pageNumber = 1;
        loadMode = 1;
        loadOrders(1, pageSize);
    }


    private void cancelOrder(String orderId) {

        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        delegate.showLoading();

        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.cancelOrder(orderId, "1"), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }


            @Override
            public void onError(ApiException exception) {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                handleCancelResult(response);
            }
        }));

    }

    public void handleCancelResult(String response) {
        // Uses the same failure handling as handleDeleteResult.
        BaseBean baseBean = JsonParser.parserJsonAsBean(BaseBean.class, response);
        if (baseBean == null) {
            showToast("请求失败");
            return;
        }

        if (baseBean.getCode() != 1) {
            showToast(baseBean.getMsg());
            return;
        }

        showToast("取消成功");
        // Resets paging and reloads page 1 as a refresh, so the cancelled order's new status is
        // shown.
        pageNumber = 1;
        loadMode = 1;
        loadOrders(1, pageSize);
    }

}
