/*
 * Shows one date type's sales performance as three totals above a paged list of orders, loaded 10
 * at a time. The pull-to-refresh and load-more listeners set the shared pageIndex and loadMode,
 * then call requestData, which sends the request. A reply with code 1 goes to showPerformance,
 * which either replaces or extends the orders list depending on loadMode. Network, parse and
 * server failures go to showLoadError, which undoes the page step of a failed load-more. The
 * adapter's string callback opens a confirm popup that dials that string.
 */
package com.obdera.ruidalawmaster.pcenter.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.adapter.PerformanceStatisticsFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.callback.StringResultCallback;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.PerformanceStatisticsData;
import com.obdera.ruidalawmaster.pcenter.presenter.PerformanceStatisticsFragmentLayout;
import com.obdera.ruidalawmaster.question_bank.widget.QuesTipsPopWindow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class PerformanceStatisticsFragment extends FragmentPresenter<PerformanceStatisticsFragmentLayout> {
    /**
     * Starts at 1. Refresh resets it to 1, load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1; // 页码
    private PerformanceStatisticsFragmentAdapter adapter;
    private LRecyclerView recyclerView;
    private LinearLayout contentLayout;
    private TextView earnedMoneyView;
    private TextView saleMoneyView;
    private TextView dealNumberView;
    /**
     * Read from the arguments in initData, or 0 when there are none, and sent to the server as a
     * string.
     */
    private int dateType = 0; // 时间类型
    /**
     * Tells showPerformance whether to clear the list (1) or append to it (2), and tells the
     * failure paths whether to step pageIndex back.
     */
    private int loadMode = 1; // 1 刷新 2 加载
    /**
     * Holds every page loaded since the last refresh. Its size is passed to refreshComplete, and
     * the same list is handed to the adapter.
     */
    private List<PerformanceStatisticsData.Result.OrderList> orders = new ArrayList<>();

    // 初始化传递过来的参数
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent.
            dateType = bundle.getInt("dateType");
        }
    }

    @Override
    protected Class<PerformanceStatisticsFragmentLayout> getDelegateClass() {
        return PerformanceStatisticsFragmentLayout.class;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    // 初始化视图
    private void setupViews() {
        contentLayout = delegate.findView(R.id.performance_statistics_ll);
        // Stays hidden until showPerformance receives a non-null result.
        contentLayout.setVisibility(View.GONE);
        recyclerView = delegate.findView(R.id.performance_statistics_rv);
        recyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(getContext()));
        earnedMoneyView = delegate.findView(R.id.performance_statistics_earned_money_number_tv);
        saleMoneyView = delegate.findView(R.id.performance_statistics_sale_money_number_tv);
        dealNumberView = delegate.findView(R.id.performance_statistics_deal_number_tv);
        adapter = new PerformanceStatisticsFragmentAdapter();
        // The wrapper is what LRecyclerView needs to add its refresh header and load-more footer
        // around the plain adapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setFooterViewColor(R.color.color_00000000, R.color.color_DCDCDC, R.color.color_00000000);
        // The third hint is the retry prompt that the footer shows when loading fails.
        recyclerView.setFooterViewHint("",
                "", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 16dp gap below every item.
                outRect.set(0, 0, 0, DensityUtil2.dpToPx(getContext(), 16.0F));
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with mode 1 makes showPerformance drop the earlier pages
                // before it adds the new one.
                pageIndex = 1;
                loadMode = 1;
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. For example, page 2 becomes 3, and if
                // that load fails it goes back to 2, so the next load-more asks for 3 again.
                pageIndex = pageIndex + 1;
                loadMode = 2;
                requestData();
            }
        });
        adapter.setListener(new StringResultCallback() {
            @Override
            public void onResult(final String s) {
                // The popup is anchored to contentLayout, and its confirm button dials the string
                // the adapter passed in.
                QuesTipsPopWindow.getInstance().showTwoButtonPopWindow(contentLayout, getContext(),
                        "",
                        TextBuilder.create().append("").append(s == null ? "" : s).append("").build(),
                        "", "", new ConfirmCancelCallback() {
                            @Override
                            public void onConfirm() {
                                // Nothing is dialled when the string is null or empty.
                                if (s == null || TextUtils.isEmpty(s)) {
                                } else {
                                    CommonUtils.dialPhone(getContext(), s);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    // 加载数据
    @Override
    protected void initListeners() {
        // The first load uses the field defaults: page 1 and mode 1.
        requestData();
    }

    // 数据请求接口
    private void requestData() {
        // The page size of 10 must match the full-page check in showPerformance.
        requestPerformance(String.valueOf(dateType), pageIndex, 10);
    }

    // 网络请求
    public void requestPerformance(String dateType, int pageIndex, int pageSize) {
        // When offline, no request is sent. A load-more page step is undone, and refreshComplete
        // stops the spinner or footer with the current count.
        if(!NetworkUtils.isConnected()) {
            showToast("");
            if (loadMode == 2) this.pageIndex--;
            recyclerView.refreshComplete(orders.size());
            return;
        }

        // The request is registered through addDisposable. onStart shows the loading view, and
        // onCompleted or onError hides it.
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributeOrderPolicy(dateType, String.valueOf(pageIndex), String.valueOf(pageSize)), new CommonCallBack() {
            @Override
            public void onSuccess(Object result) {
                parseResponse((String) result);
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
                // A null exception gives an empty message.
                String msg = e == null ? "" : e.getMessage();
                showLoadError(msg);
            }

            public void parseResponse(String response) {
                delegate.hideLoading();
                // A null result means the reply could not be parsed, and it is handled as a load
                // error.
                PerformanceStatisticsData performanceStatisticsData = JsonParser.fromJson(PerformanceStatisticsData.class, response);
                if (performanceStatisticsData == null) {
                    showLoadError("");
                    return;
                }
                Integer code = performanceStatisticsData.getCode();
                // Only code 1 counts as success. Any other code shows the server's message through
                // showLoadError.
                if (code == 1) {
                    showPerformance(performanceStatisticsData);
                } else {
                    // 服务器返回了异常
                    String msg = performanceStatisticsData.getMsg();
                    showLoadError(msg);
                }
            }
        }));
    }

    // 生命周期方法
    @Override
    public void onResume() {
        super.onResume();
    }

    // 显示业绩数据
    public void showPerformance(PerformanceStatisticsData performanceStatisticsData) {
        // When the result is null, only the refresh is ended, and the empty state appears only if
        // no orders were loaded before.
        PerformanceStatisticsData.Result result = performanceStatisticsData.getResult();
        if (result != null) {//所有数据显示
            contentLayout.setVisibility(View.VISIBLE);
            dealNumberView.setText(TextBuilder.create().append("").append(result.getTotal()).append("").build());
            // Missing totals are shown as 0.00.
            if (result.getBrokerageSum() != null) {
                earnedMoneyView.setText(result.getBrokerageSum());
            } else {
                earnedMoneyView.setText("0.00");
            }
            if (result.getSaleSum() != null) {
                saleMoneyView.setText(result.getSaleSum());
            } else {
                saleMoneyView.setText("0.00");
            }
            List<PerformanceStatisticsData.Result.OrderList> orderList = result.getOrderList();
            if (orderList != null && orderList.size() > 0) {
                if (loadMode == 1) {
                    // A refresh discards the earlier pages so they are not duplicated.
                    orders.clear();
                }
                orders.addAll(orderList);
                // A full page may mean more rows exist. For example, 10 rows keep load-more
                // enabled, while 7 rows turn it off.
                if (orderList.size() == 10) { // 满一页，可能还有更多
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }
            } else {
                // An empty page stops load-more. The empty state is shown only when nothing was
                // loaded earlier, so an empty load-more keeps the rows already shown.
                recyclerView.setNoMore(true);
                if (orders.size() == 0) {
                    delegate.showErrorWithAction("", "", false, null);
                }
            }
            // The adapter always receives the whole list built so far, not just the new page.
            adapter.setItems(orders);
            recyclerView.refreshComplete(orders.size());
        } else {
            recyclerView.refreshComplete(orders.size());
            if (orders.size() == 0) {
                delegate.showErrorWithAction("", "", false, null);
            }
        }
    }

    // 加载异常
    public void showLoadError(String msg) {
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (loadMode == 2) pageIndex--;
        // Stops the refresh or load-more indicator before the error view takes over.
        recyclerView.refreshComplete(orders.size());
        delegate.showErrorWithAction(msg, "", false, null);
    }

    // Creates the fragment with its arguments
    public static PerformanceStatisticsFragment newInstance(int dateType) {
        // Stores dateType under the key that initData reads back.
        PerformanceStatisticsFragment fragment = new PerformanceStatisticsFragment();
        Bundle args = new Bundle();
        args.putInt("dateType", dateType);
        fragment.setArguments(args);
        return fragment;
    }
}
