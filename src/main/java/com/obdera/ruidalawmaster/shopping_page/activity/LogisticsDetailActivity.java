/*
 * Shows the shipment records of one order and lets the user open details for each shipment. The
 * order ID comes in through the launch intent, initView fetches the list over the network, and a
 * successful parse stores it in results and hands it to the adapter. The two item callbacks read
 * that same results list by position. One opens a tracking dialog for the shipment's logistic
 * code, and the other opens a dialog listing the items in that shipment. Every failure path ends
 * in showError, whose retry button calls loadLogistics again with the stored order ID.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.ruidalawmaster.home_page.callback.OnCourseActionListener;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.shopping_page.adapter.LogisticsDetailRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.LogisticsDetailsPage;
import com.obdera.ruidalawmaster.shopping_page.dialog.LogisticsDetailBottomDialog;
import com.obdera.ruidalawmaster.shopping_page.dialog.OrderRegisterDetailedListBottomDialog;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.LogisticsListBean;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class LogisticsDetailActivity extends ActivityPresenter<LogisticsDetailsPage> {

    private String orderId;
    private String extra;
    private LogisticsDetailRecyclerAdapter adapter;
    /**
     * Holds the list last passed to showLogistics. The click handlers index into it, so it must
     * stay in step with what the adapter displays, which is why showLogistics sets both together.
     */
    private List<LogisticsListBean.ResultBean> results;
    /**
     * Created on the first item click and reused afterwards. Its express ID is replaced before
     * each show.
     */
    private LogisticsDetailBottomDialog expressDialog;

    /**
     * The extra key written here must match the one handleIntent reads.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, LogisticsDetailActivity.class);
        starter.putExtra("orderID", orderId);
        context.startActivity(starter);
    }

    @Override
    protected Class<LogisticsDetailsPage> getDelegateClass() {
        return LogisticsDetailsPage.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) return;
        // A missing extra leaves orderId null, and that null is passed to the logistics request
        // unchanged.
        this.orderId = intent.getStringExtra("orderID");
    }

    @Override
    protected void initData() {
        adapter = new LogisticsDetailRecyclerAdapter();
        delegate.showLogistics(adapter);
        adapter.setOnItemClickListener(new OnCourseActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores clicks that arrive before any data has loaded or for a position past the
                // end. For example, position 3 with a 3-item list returns here.
                if (results == null || results.size() <= position) return;
                LogisticsListBean.ResultBean resultBean = results.get(position);
                if (resultBean == null) return;
                if (expressDialog == null)
                    expressDialog = new LogisticsDetailBottomDialog();
                expressDialog.setExpressId(resultBean.getLogisticCode());
                expressDialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void onLogOutCourse(int position) {
                if (results == null || results.size() <= position) return;
                LogisticsListBean.ResultBean resultBean = results.get(position);
                if (resultBean == null) return;
                List<LogisticsListBean.ResultBean.ExpressItemBean> expressItem = resultBean.getExpressItem();
                // A shipment with no items opens nothing, rather than an empty dialog.
                if (expressItem == null || expressItem.size() == 0) return;
                OrderRegisterDetailedListBottomDialog dialog = new OrderRegisterDetailedListBottomDialog();
                dialog.setExpressItems(expressItem);
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    protected void initView() {
        loadLogistics(orderId);
    }

    public void loadLogistics(String orderId) {
        // When offline, only a toast is shown, and no error view with a retry is set up.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getLogisticsList(orderId), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                parseLogistics((String) o);
            }

            @Override
            public void onError(ApiException ex) {
                // Falls back to a generic message when no exception object is passed.
                showError(ex == null ? "物流信息获取失败,请稍后重试" : ex.getMessage());
                delegate.hideLoading();
            }

            @Override
            public void onCompleted() {
            }

            public void parseLogistics(String response) {
                // Clears any error left from an earlier failed attempt before the new outcome is
                // decided.
                delegate.hideError();
                // An unparsable response yields a null bean and counts as a failure with retry.
                LogisticsListBean logisticsListBean = JsonParser.parserJsonAsBean(LogisticsListBean.class, response);
                // Only code 1 counts as success. Any other code shows the server's message, with a
                // retry button.
                if (logisticsListBean == null || logisticsListBean.getCode() != 1) {
                    showError(logisticsListBean == null ? "物流信息获取失败,请稍后重试" : logisticsListBean.getMsg());
                    delegate.hideLoading();
                    return;
                }

                List<LogisticsListBean.ResultBean> result = logisticsListBean.getResult();
                // A successful code with a null result is treated as a failure, while an empty
                // list is not (see showLogistics).
                if (result == null) {
                    showError("物流信息获取失败,请稍后重试");
                    delegate.hideLoading();
                    return;
                }
                showLogistics(result);
                delegate.hideLoading();
            }
        }));

    }


    public void showLogistics(List<LogisticsListBean.ResultBean> list) {
        results = list;
        adapter.setResults(list);
        // An empty list shows a message with no action button, because nothing failed and there is
        // nothing to retry.
        if (list == null || list.size() == 0) {
            delegate.showErrorWithAction("还没有发货记录", "", false, null);
        } else {
            delegate.hideError();
        }
    }

    public void showError(String message) {
        delegate.showErrorWithAction(message, "重新加载", true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLogistics(orderId);
            }
        });
    }
}
