/*
 * Shows one team member's order records for a chosen date type as a paged list, with pull refresh,
 * load more and a record count. newInstance stores uid and dateType in the arguments, and initData
 * reads them back. page and pageMode are shared between the list listeners and showRecords.
 * showRecords clears the records in mode 1, appends in mode 2, and then passes them to the
 * adapter. Requests ask for 10 records, and a full page keeps load more on. An empty first load or
 * an error hides the count and shows a message.
 */
package com.obdera.ruidalawmaster.pcenter.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.presenter.MyTeamMemberDetailFragmentLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyTeamMemberDetailFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.SaleMemberOrderRecord;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 我的团队成员_订单记录
 */
public class MyTeamMemberDetailFragment extends FragmentPresenter<MyTeamMemberDetailFragmentLayout> {
    private String uid;
    private int page = 1;
    /**
     * Defaults to 0 when the arguments are missing. It is sent to the server as a string.
     */
    private int dateType = 0;
    private LRecyclerView recyclerView;
    private TextView countTv;
    private MyTeamMemberDetailFragmentAdapter adapter;
    /**
     * 1 replaces the records with the next reply, and 2 appends to them.
     */
    private int pageMode = 1;
    /**
     * Records gathered across loaded pages and passed to the adapter as one list.
     */
    private List<SaleMemberOrderRecord.Result.Order> records = new ArrayList<>();

    public static MyTeamMemberDetailFragment newInstance(String uid, int dateType){
        MyTeamMemberDetailFragment fragment = new MyTeamMemberDetailFragment();
        Bundle args = new Bundle();
        args.putInt("dateType", dateType);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 if the key is absent.
            dateType = args.getInt("dateType");
            uid = args.getString("uid");
        }
    }

    @Override
    protected Class<MyTeamMemberDetailFragmentLayout> getDelegateClass() {
        return MyTeamMemberDetailFragmentLayout.class;
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    private void initRecycler() {
        recyclerView = delegate.findView(R.id.my_team_member_detail_rv);
        // requireContext throws if the fragment is not attached, whereas the other calls here use
        // getContext.
        recyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(requireContext()));
        countTv = delegate.findView(R.id.my_team_member_detail_deal_number_tv);
        adapter = new MyTeamMemberDetailFragmentAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setFooterViewHint("拼命加载中", "··· 法考梦之队 教育头等舱 ···\n          星河学堂旗下品牌", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 16dp gap below each record, converted to pixels.
                outRect.set(0, 0, 0, DensityUtil2.dpToPx(getContext(), 16.0F));
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 in replace mode.
                pageMode = 1;
                page = 1;
                loadPage();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageMode = 2;
                // The page is advanced before the request, so loadPage asks for the next page.
                page++;
                loadPage();
            }
        });
    }

    @Override
    protected void initListeners() {
        loadPage();
    }

    private void loadPage(){
        // The page size "10" matches the comparison with 10 in showRecords.
        loadRecords(uid, String.valueOf(dateType), String.valueOf(page), "10");
    }

    /**
     * 获取订单记录
     * @param dateType 时间类型
     * @param pageNum 当前页码
     * @param pageSize 页大小
     */
    public void loadRecords(String uid, String dateType, String pageNum, String pageSize) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            // When offline, a toast is shown and the spinner stops with the current record count.
            // page keeps its value.
            recyclerView.refreshComplete(records.size());
            return;
        }
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributorOrderPolicy(uid, dateType, pageNum, pageSize), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showError(e == null ? "请求失败" : e.getMessage());
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                SaleMemberOrderRecord data = JsonParser.fromJson(SaleMemberOrderRecord.class, response);
                // A body that fails to parse returns here after the loading view has been hidden.
                if (data == null) return;
                if (data.getCode() != 1) {
                    showError(data.getMsg());
                    return;
                }

                showRecords(data.getResult());
            }
        }));
    }

    /**
     * 展示订单记录
     */
    public void showRecords(SaleMemberOrderRecord.Result item) {
        // Stops the header or footer spinner before any records are added.
        recyclerView.refreshComplete(records.size());
        if (item != null) {
            // The count is updated only when the server sends a total; otherwise it keeps its last
            // text and visibility.
            if (item.getTotal() != null) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(TextBuilder.create().append("共").append(item.getTotal()).append("笔记录").build());
            }
            List<SaleMemberOrderRecord.Result.Order> orders = item.getOrder();
            if (orders != null && orders.size() > 0) {
                // Example: a refresh returning 10 records replaces the list and keeps load more
                // on, while a later page of 4 records is appended and ends it.
                if (pageMode == 1) {
                    records.clear();
                }
                records.addAll(orders);
                if (orders.size() == 10) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }

                adapter.setOrders(records);
            } else {
                recyclerView.setNoMore(true);
                // An empty page after earlier pages keeps the records and the count. Only when
                // nothing is loaded are the count hidden and 暂无内容 shown.
                if (records.size() == 0) {
                    countTv.setVisibility(View.GONE);
                    delegate.showErrorWithAction("暂无内容", "", false, null);
                }
            }
        } else {
            // A null result shows the empty state only if no records have been loaded.
            if (records.size() == 0) {
                countTv.setVisibility(View.GONE);
                delegate.showErrorWithAction("暂无内容", "", false, null);
            }
        }
    }

    /**
     * 展示错误
     */
    public void showError(String msg){
        recyclerView.refreshComplete(records.size());
        // The count is hidden on every error, even when records from earlier pages are still
        // listed.
        countTv.setVisibility(View.GONE);
        delegate.showErrorWithAction(msg, "", false, null);
    }

}
