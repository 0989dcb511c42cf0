/*
 * Shows the after-sale (refund) entries of one order in a list on a LogisticsDetailsPage delegate.
 * start() puts the order id under the "orderID" extra, handleIntent reads it back, and initData
 * builds the adapter and hands it to the delegate. On every onResume, loadAfterSales fetches the
 * refund list through ShoppingModel, and a reply with code 1 and a non-empty result is pushed into
 * that adapter. showAfterSales depends on initData having created the adapter, and each failure
 * path ends in the delegate's error view.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;

import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.ApplyAfterSalesListAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.LogisticsDetailsPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.AfterSaleListBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * <pre>
 *     desc   : 售后申请
 * </pre>
 */
public class ApplyAfterSaleListActivity extends ActivityPresenter<LogisticsDetailsPage> {
    /**
     * Set only from the "orderID" extra. It stays null when no intent is given, and is then passed
     * unchanged into the refund-list request.
     */
    private String orderId;
    private ApplyAfterSalesListAdapter adapter;

    @Override
    protected Class<LogisticsDetailsPage> getDelegateClass() {
        return LogisticsDetailsPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // The key must match the one written by start().
            orderId = intent.getStringExtra("orderID");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        delegate.getTitleView().setTitle("");
        adapter = new ApplyAfterSalesListAdapter();
        delegate.showLogistics(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list whenever the user comes back to this screen,
        // not only on first launch.
        loadAfterSales(orderId);
    }

    public void loadAfterSales(String orderId) {
        // Without a network, only a toast is shown and no request is made, so the loading view is
        // never started.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("");
            return;
        }
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getRefundList(orderId), new CommonCallBack() {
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
                showError(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // hideLoading is also called from onCompleted and onError, so every ending of the
                // request clears the loading view.
                delegate.hideLoading();
                AfterSaleListBean bean = JsonParser.parse(AfterSaleListBean.class, (String) o);
                // Any code other than 1 counts as a failure, and the server's message is shown in
                // the error view.
                if (bean.getCode() != 1) {
                    showError(bean.getMsg());
                    return;
                }
                List<AfterSaleListBean.Result> results = bean.getResult();
                // A null or empty list goes to the error view and setResults is not called, so the
                // adapter keeps whatever rows it already had.
                if (results == null || results.size() == 0) {
                    showError("");
                    return;
                }
                showAfterSales(results);
            }
        }));
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, ApplyAfterSaleListActivity.class);
        intent.putExtra("orderID", orderId);
        context.startActivity(intent);
    }

    public void showAfterSales(List<AfterSaleListBean.Result> results) {
        adapter.setResults(results);
    }

    public void showError(String msg) {
        // Shows the error view with no action attached.
        delegate.showErrorWithAction(msg, "", false, null);
    }
}
