/*
 * Shows one order's details and lets the user cancel or delete it, or pay within a countdown. The
 * order id and an optional customer uid arrive through the Intent extras and are read in
 * handleIntent. initData binds the views, and every onResume fetches the order again and fills
 * them through showOrderDetails. For status 500, updateStatusView starts a single CountdownHandler
 * that updates the subtitle each tick and cancels the order when it finishes. The bottom view's
 * callbacks lead to cancelOrder, deleteOrder, a reload or finish. A successful cancel reloads the
 * page, and a successful delete closes it.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CountdownHandler;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.shopping_page.adapter.OrderDetailsProductInfoRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.listener.ListStateListener;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.util.OrderLabels;
import com.obdera.ruidalawmaster.shopping_page.view.OrderDetailsPage;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderDetailsInfo;
import com.obdera.ruidalawmaster.shopping_page.widget.LogisticsStatusView;
import com.obdera.ruidalawmaster.shopping_page.widget.OrderBottomView;
import com.obdera.ruidalawmaster.shopping_page.widget.OrderInfoView;
import com.obdera.ruidalawmaster.shopping_page.widget.ProductPriceInfoView;
import com.obdera.ruidalawmaster.shopping_page.widget.UserAddressInfoView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Description :订单详情
 */
public class OrderDetailsActivity extends ActivityPresenter<OrderDetailsPage> implements View.OnClickListener{
    private RelativeLayout rootView;
    /**
     * Null when the page is opened through start(), because only startWithCustomer puts this
     * extra. It is passed as is to the detail request, the address view, the product adapter and
     * the bottom view.
     */
    private String customerUid;
    private String orderId;

    @Override
    protected Class<OrderDetailsPage> getDelegateClass() {
        return OrderDetailsPage.class;
    }

    /**
     * Opens the page for an order without a customer uid. The "orderId" key must match the one
     * read in handleIntent.
     */
    public static void start(Context context,  String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }
    /**
     * The "customerUId" key, with its capital I, must match handleIntent exactly, or customerUid
     * stays null.
     */
    public static void startWithCustomer(Context context, String orderId, String customerUid) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("customerUId",customerUid);
        context.startActivity(intent);
    }

    /**
     * Runs before initData and onResume, so orderId and customerUid are set before the first
     * detail request uses them.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            customerUid = intent.getStringExtra("customerUId");
        }
    }

    /**
     * Binds every view that showOrderDetails writes to. It must finish before the first load
     * result arrives in onResume.
     */
    @Override
    protected void initData() {
        setStatusBarFlat(false);
        rootView =findViewById(R.id.order_details_rootView);
        ImageView leftIv = findViewById(R.id.order_details_left_iv);
        payStatusTypeTv = findViewById(R.id.order_details_pay_status_type_tv);
        payStatusSubTv = findViewById(R.id.order_details_pay_status_type_sub_tv);
        topBackLayout = findViewById(R.id.order_details_top_back_layout);
        logisticsStatusView = findViewById(R.id.order_details_logistics_status_view);
        userAddressInfoView = findViewById(R.id.order_details_user_address_info_view);
        bottomView = findViewById(R.id.order_details_bottom_view);
        orderInfoView = findViewById(R.id.order_details_rui_dou_and_order_info_view);
        priceInfoView = findViewById(R.id.order_details_producy_price_info_view);

        productsRecyclerView = findViewById(R.id.order_details_products_info_recyclerView);
        // Turns off the product list's own vertical scrolling.
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        productAdapter = new OrderDetailsProductInfoRecyclerAdapter();
        productsRecyclerView.setAdapter(productAdapter);
        leftIv.setOnClickListener(this);
        logisticsStatusView.setOnClickListener(this);
    }
    /**
     * Reloads the order on every resume, including the first, so the page shows the current status
     * after the user returns from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetails();
    }
    /**
     * Resets any running countdown before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }
    /**
     * Sends the detail request for orderId and customerUid and registers it with addDisposable. On
     * success the body is parsed as MyOrderDetailsInfo. A network error does nothing.
     */
    private void loadOrderDetails(){
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getOrderDetail(orderId,customerUid), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                parseOrderDetails((String) o);
            }

            public void parseOrderDetails(String o) {
                MyOrderDetailsInfo resultBean = JsonParser.parse(MyOrderDetailsInfo.class, o);
                // A body that fails to parse is ignored silently. A code other than 1 shows the
                // server message, and a missing result is also ignored.
                if (resultBean==null) return;
                if (resultBean.getCode()!=1) {
                    showToast(resultBean.getMsg());
                    return;
                }
                MyOrderDetailsInfo.ResultBean result = resultBean.getResult();
                if (result==null)return;
                showOrderDetails(result);

            }
            @Override
            public void onError(ApiException e) {

            }
        }));
    }

    /**
     * Fills every section from a single result. It runs again on each reload, so each view setter
     * must cope with being called repeatedly.
     */
    public void showOrderDetails(MyOrderDetailsInfo.ResultBean result){
        updateStatusView(result,topBackLayout,payStatusTypeTv ,payStatusSubTv);
        logisticsStatusView.showForStatusCode(result.getStatus(), String.valueOf(result.getOrderID()));
        MyOrderDetailsInfo.ResultBean.Address address = result.getAddress();
        // The address view is only updated when the result has an address. Otherwise it keeps
        // whatever it showed before.
        if (address != null) {
            userAddressInfoView.setAddressInfoWithStatus(address.getReceiverName(),address.getReceiverPhone(),address.getReceiverAddress(),result.getStatus(),orderId,customerUid);
        }
        productAdapter.setProducts(result.getProductList(), OrderLabels.getPayLabel(result.getStatus().intValue()),customerUid);
        orderInfoView.setOrderInfo(result.getStatus(),result.getOrderIDCode(),result.getCreateTime(), String.valueOf(result.getPayType()),result.getPayTime(), result.getEduTradeNo());
        priceInfoView.bindAmount(result.getAmount(), OrderLabels.getPayLabel(result.getStatus()));
        // Callback mapping: onStart reloads the details, onStop deletes the order, onRefresh
        // closes the page, and onReset cancels the order with type "1". All of them use this
        // activity's orderId, not the id from the result.
        bottomView.setOrderData( result.getStatus(),String.valueOf(result.getOrderID()),customerUid,result.getCustomerID(),1, new ListStateListener() {
            @Override public void onStart() {
                loadOrderDetails();
            }

            @Override public void onStop() {
                deleteOrder(orderId);
            }

            @Override
            public void onRefresh() {
                finish();
            }

            @Override public void onReset() {
                cancelOrder(orderId,"1");
            }
        });
        // Called after setOrderData so the buttons are rebuilt from the status and ids just passed
        // in.
        bottomView.updateButtons();

    }
    /**
     * Picks the header background and texts from the status code. Only status 500 starts the
     * countdown. The success and closed groups reset it first so no timer keeps running after the
     * status leaves 500.
     */
    public void updateStatusView(MyOrderDetailsInfo.ResultBean result, RelativeLayout topLayout,TextView statusTv,TextView statusSubTv){
        switch (result.getStatus()){
            case 500://待支付
                topLayout.setBackground(ContextCompat.getDrawable(this,R.mipmap.daizhifu_bg_green));
                statusTv.setText("待支付");
                // Sets the remaining time once right away so the subtitle is filled before the
                // first tick.
                statusSubTv.setText(TextBuilder.create().append("超时未支付交易自动关闭，支付剩余时间 ").append(formatSurplusTime(result.getSurplusTime())).build());
                startCountDown(1,result.getSurplusTime(),statusSubTv,result);
                break;
            case 710:
            case 720:
            case 730:
            case 740:
                cancelCountDown();
                topLayout.setBackground(ContextCompat.getDrawable(this,R.mipmap.daizhifu_bg_green));
                statusTv.setText("交易成功");
                statusSubTv.setText("如教材等学习资料分批次发货，请关注发货通知");
                break;
            case 810:
            case 820:
            case 830:
            case 840:
            case 850:
            case 860:
            case 870:
                cancelCountDown();
                topLayout.setBackground(ContextCompat.getDrawable(this,R.mipmap.jiaoyiguanbi_bg));
                statusTv.setText("交易关闭");
                statusSubTv.setText("欢迎再次选择星航学堂~");
                break;
            // Any other status leaves the header background and texts unchanged.
            default:
                break;
        }
    }

    /**
     * 待支付倒计时，结束时自动取消订单
     */
    private void startCountDown(int countdownType, int surplusTime, TextView statusSubTv, MyOrderDetailsInfo.ResultBean result) {
        // Starts nothing when no time remains, or when a countdown object already exists. Because
        // onResume reloads, this check keeps repeated loads from creating a second timer.
        if (result.getSurplusTime()<=0) return;
        if (countDownCounter!=null) return;
        countDownCounter = new CountdownHandler(surplusTime){
            @Override
            public void onTick(int surplusSeconds) {
                // Only countdownType 1, the only value passed in, rewrites the subtitle on each
                // tick.
                if (countdownType==1) {
                    statusSubTv.setText(TextBuilder.create().append("超时未支付交易自动关闭，支付剩余时间 ").append(formatSurplusTime(surplusSeconds)).build());
                }
            }

            @Override
            public void onFinish() {
                // result is the snapshot from the load that started the countdown, so this checks
                // the status as loaded then. It cancels with type "2", unlike the bottom view's
                // cancel, which uses "1".
                if (result.getStatus()==500) {
                    cancelOrder(String.valueOf(result.getOrderID()), "2");
                }
            }
        };
        countDownCounter.startCountdown();
    }

    /**
     * 取消定时
     */
    public void cancelCountDown() {
        // Only resets the handler and keeps the reference. startCountDown's null check therefore
        // still sees it afterwards.
        if (countDownCounter != null) {
            countDownCounter.reset();
        }
    }
    /**
     * surplusTime is in seconds, and % 86400 keeps the part below one day. Example: 90061 % 86400
     * = 3661, which is passed to toClockText, with a "天 " day prefix added when toDays reports
     * more than zero days.
     */
    public String formatSurplusTime(int surplusTime) {
        int surplusDays = DateUtils.toDays(surplusTime);
        return surplusDays > 0 ? TextBuilder.create().appendInt(surplusDays).append("天 ").append(DateUtils.toClockText(surplusTime % 86400)).build() : DateUtils.toClockText(surplusTime % 86400);
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled here. A click on any other view registered with this
        // listener does nothing.
        if (v.getId()==R.id.order_details_left_iv) {
            finish();
        }
    }

    /**
     * 订单取消
     */
    private void cancelOrder(String orderId, String type) {
        // When offline, shows the delegate's network error view and sends no request. Otherwise
        // the loading state is shown and hidden again on both success and error.
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.cancelOrder(orderId,type), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleCancelResponse((String) o);
            }
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }
            public void handleCancelResponse(String o) {
                delegate.hideLoading();
                onCancelOrderResult(o);

            }
        }));
    }

    /**
     * Treats a parse failure or a code other than 1 as a failure and shows a toast. On success it
     * reloads the details so the header and buttons show the new status.
     */
    public void onCancelOrderResult(String o) {
        BaseBean baseBean = JsonParser.parse(BaseBean.class, o);
        if (baseBean==null) {
            showToast("请求失败");
            return;
        }
        if (baseBean.getCode()!=1) {
            showToast(baseBean.getMsg());
            return;
        }
        showToast("取消成功");
        loadOrderDetails();
    }
    /**
     * 订单删除
     */
    private void deleteOrder(String orderId) {
        if (!NetworkUtils.isConnected()) {
            delegate.getErrorView().showNetErrorView();
            return;
        }
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.deleteOrder(orderId), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleDeleteResponse((String) o);
            }
            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
            }
            public void handleDeleteResponse(String o) {
                delegate.hideLoading();
                onDeleteOrderResult(o);

            }
        }));
    }

    public void onDeleteOrderResult(String o) {
        BaseBean baseBean = JsonParser.parse(BaseBean.class, o);
        if (baseBean==null) {
            showToast("请求失败");
            return;
        }
        if (baseBean.getCode()!=1) {
            showToast(baseBean.getMsg());
            return;
        }
        showToast("删除成功");
        finish();
    }

    private ProductPriceInfoView priceInfoView;
    private OrderInfoView orderInfoView;
    private OrderBottomView bottomView;
    public OrderDetailsProductInfoRecyclerAdapter productAdapter;
    private RecyclerView productsRecyclerView;
    private UserAddressInfoView userAddressInfoView;
    private LogisticsStatusView logisticsStatusView;
    private RelativeLayout topBackLayout;
    private TextView payStatusTypeTv;
    private TextView payStatusSubTv;
    /**
     * Set by the first startCountDown call that passes its checks, and reset but never cleared by
     * cancelCountDown.
     */
    private CountdownHandler countDownCounter;
}
