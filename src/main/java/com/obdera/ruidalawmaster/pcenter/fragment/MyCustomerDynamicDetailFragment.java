/*
 * Shows a customer's activity trends in a plain RecyclerView. The host calls loadTrends(uid),
 * which requests the trends and parses the reply into CustomerDynamicData. The trend list then
 * goes to showTrends, which either fills the adapter and shows the list or hides the list behind
 * 暂无数据. Network errors and non-success codes go to showError, which shows the same message. The
 * list and adapter are created in initView and must exist before a reply is handled.
 */
package com.obdera.ruidalawmaster.pcenter.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.presenter.MyCustomerDynamicDetailLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyCustomerDynamicDetailFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.CustomerDynamicData;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * Description : 我的客户动态详情Fragment
 */
public class MyCustomerDynamicDetailFragment extends FragmentPresenter<MyCustomerDynamicDetailLayout> {
    private RecyclerView recyclerView;
    private MyCustomerDynamicDetailFragmentAdapter adapter;

    @Override
    protected Class<MyCustomerDynamicDetailLayout> getDelegateClass() {
        return MyCustomerDynamicDetailLayout.class;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    private void initRecycler() {
        recyclerView = delegate.findView(R.id.my_customer_dynamic_rv);
        adapter = new MyCustomerDynamicDetailFragmentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No LRecyclerView wrapper is used here, so this list has no refresh header, load-more
        // footer or paging.
        recyclerView.setAdapter(adapter);
    }

    public void showTrends(List<CustomerDynamicData.Result.Trends> list) {
        // Only null counts as no data. An empty list is shown as a visible, empty list with the
        // error view hidden.
        if (list != null) {
            // The adapter is null until initRecycler has run.
            if (adapter != null) {
                adapter.setTrends(list);
            }
            delegate.hideError();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            delegate.showErrorWithAction("暂无数据", "", false, null);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadTrends(String uid) {
        // When offline, only a toast is shown and nothing on screen changes.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getCustomerTrendsPolicy(uid), new CommonCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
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
                CustomerDynamicData data = JsonParser.fromJson(CustomerDynamicData.class, response);
                // A body that fails to parse returns without touching the view.
                if (data == null) return;
                // A code of 1 marks success, and any other code takes the error path.
                if (data.getCode() != 1) {
                    showError(data.getMsg());
                    return;
                }
                CustomerDynamicData.Result result = data.getResult();
                // A success reply without a result is treated as no data.
                List<CustomerDynamicData.Result.Trends> trends = result == null ? null : result.getTrends();
                showTrends(trends);
            }
        }));
    }

    /**
     * 展示错误
     */
    public void showError(String msg) {
        // msg is not displayed, so a failure looks the same as an empty result.
        recyclerView.setVisibility(View.GONE);
        delegate.showErrorWithAction("暂无数据", "", false, null);
    }

    public static MyCustomerDynamicDetailFragment newInstance() {
        return new MyCustomerDynamicDetailFragment();
    }

}
