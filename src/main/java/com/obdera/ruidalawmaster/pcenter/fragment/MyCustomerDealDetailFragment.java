/*
 * Shows one customer's orders in a list filled by a single network request. The host calls setUid,
 * which stores the uid and starts loadDealDetail. The reply is parsed into
 * MyCustomerDealDetailData. A success reply goes to showResult, which fills the adapter, and any
 * other reply goes to showError, which hides the list behind a "暂无数据" message. Both display paths
 * use recyclerView and adapter, so initView must have run before a reply arrives. Pull refresh is
 * turned off, so new data comes only when setUid or loadDealDetail is called again.
 */
package com.obdera.ruidalawmaster.pcenter.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.adapter.MyCustomerDealDetailFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.presenter.MyCustomerDealDetailLayout;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyCustomerDealDetailData;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * Description : 我的客户订单详情Fragment
 */
public class MyCustomerDealDetailFragment extends FragmentPresenter<MyCustomerDealDetailLayout> {
    private LRecyclerView recyclerView;
    private MyCustomerDealDetailFragmentAdapter adapter;
    /**
     * Set only by setUid and passed to the adapter together with the orders in showResult.
     */
    private String uid;

    @Override
    protected Class<MyCustomerDealDetailLayout> getDelegateClass() {
        return MyCustomerDealDetailLayout.class;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    private void initRecycler() {
        recyclerView = delegate.findView(R.id.my_customer_deal_rv);
        recyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(getContext()));
        adapter = new MyCustomerDealDetailFragmentAdapter();
        // Wraps the order adapter in the adapter type that LRecyclerView takes, so the list can
        // add its own header and footer rows.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 16dp gap below every item, converted to pixels for the screen density,
                // and no gap on the other sides.
                outRect.set(0, 0, 0, DensityUtil2.dpToPx(getContext(), 16.0F));
            }
        });
    }

    /**
     * Starts the request at once, so recyclerView and adapter must exist by the time the reply
     * handlers run.
     */
    public void setUid(String uid) {
        this.uid = uid;
        loadDealDetail(uid);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadDealDetail(String uid) {
        // When offline, only a toast is shown and the current list and error view stay as they
        // are.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getCustomerOrderPolicy(uid), new CommonCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
                // The network layer hands back the raw body, and it is cast to String for parsing.
                handleResponse((String) response);
            }

            @Override
            public void onError(ApiException e) {
                showError(e == null ? "请求失败" : e.getMessage());
            }

            @Override
            public void onCompleted() {
            }

            public void handleResponse(String response) {
                MyCustomerDealDetailData data = JsonParser.fromJson(MyCustomerDealDetailData.class, response);
                // A body that cannot be parsed returns here without changing the view.
                if (data == null) return;
                // A code of 1 marks success. Any other code is sent to showError with the server's
                // message.
                if (data.getCode() != 1) {
                    showError(data.getMsg());
                    return;
                }
                showResult(data.getResult());
            }
        }));
    }

    public static MyCustomerDealDetailFragment newInstance() {
        return new MyCustomerDealDetailFragment();
    }

    /**
     * 展示结果
     */
    public void showResult(MyCustomerDealDetailData.Result item) {
        // Only a non-empty order list leaves the list visible. A null result, a null list or an
        // empty list all end with the list hidden and 暂无数据 shown.
        if (item != null) {
            List<MyCustomerDealDetailData.Result.OrderList> orderLists = item.getOrderList();
            // The adapter receives the orders before the empty check, so an empty list is still
            // handed over and then hidden.
            adapter.setOrders(orderLists, uid);
            delegate.hideError();
            recyclerView.setVisibility(View.VISIBLE);
            if (orderLists == null || orderLists.size() == 0) {
                delegate.showErrorWithAction("暂无数据", "", false, null);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            delegate.showErrorWithAction("暂无数据", "", false, null);
        }
    }

    /**
     * 展示错误
     */
    public void showError(String msg) {
        // msg is not shown. Every failure displays the same 暂无数据 text as an empty result.
        recyclerView.setVisibility(View.GONE);
        delegate.showErrorWithAction("暂无数据", "", false, null);
    }

}
