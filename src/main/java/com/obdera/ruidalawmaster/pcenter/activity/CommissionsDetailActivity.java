/*
 * Shows the user's commission payout summary, with the released and unreleased amounts, and the
 * list of payout batches, all fetched in one request. initViews looks up the views and wires the
 * list, title-bar back icon and batch clicks. initView starts requestCommissions. Its callback
 * parses the JSON reply, checks the status code and passes the data to showCommissions, while
 * failures go to showError. Both of those write to fields set in initViews, so initViews must have
 * run before a reply arrives. Tapping a batch opens CommissionsDetailRecordActivity for that
 * batch's id and title.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.download.widget.SmallLocalErrorView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.adapter.CommissionsDetailAdapter;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.CommissionsDetailData;
import com.obdera.ruidalawmaster.pcenter.presenter.CommissionDetailLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class CommissionsDetailActivity extends ActivityPresenter<CommissionDetailLayout> implements View.OnClickListener {

    /**
     * View and adapter fields stay null until initViews assigns them, and every response handler
     * reads them.
     */
    private TextView releasedMoneyTv, unreleasedMoneyTv, titleTv;
    private LRecyclerView recordList;
    private CommissionsDetailAdapter adapter;
    private SmallLocalErrorView errorView;

    /**
     * Opens the screen with no extras, since all shown data is fetched for the logged-in account.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommissionsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<CommissionDetailLayout> getDelegateClass() {
        return CommissionDetailLayout.class;
    }

    @Override
    protected void initData() {
        initViews();
    }

    protected void initViews() {
        delegate.getTitleView().setTitle("佣金发放");
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        releasedMoneyTv = delegate.findView(R.id.commissions_released_money_number_tv);
        unreleasedMoneyTv = findViewById(R.id.commissions_unreleased_money_number_tv);
        titleTv = findViewById(R.id.tv_commissions_detail_text_title);
        errorView = findViewById(R.id.error_view);

        recordList = findViewById(R.id.commissions_detail_list);
        recordList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new CommissionsDetailAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recordList.setAdapter(lRecyclerViewAdapter);
        recordList.setFooterViewColor(R.color.color_00000000, R.color.color_DCDCDC, R.color.color_00000000);
        recordList.setFooterViewHint("拼命加载中", "··· 法考梦之队 教育头等舱 ···\n          示例公司旗下品牌", "网络不给力啊，点击再试一次吧");
        // Adds an 8dp gap below every row, converted to pixels for the current screen density on
        // each layout pass.
        recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 8.0f));
            }
        });
        // Pull-to-refresh is off and no load-more listener is set, so the batch list is loaded
        // once per opening of the screen.
        recordList.setPullRefreshEnabled(false);
        // Forwards the tapped batch's id and title unchanged as the extras of the record screen.
        adapter.setClickListener(new CommissionsDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String batchID, String title) {
                CommissionsDetailRecordActivity.start(getActivityContext(), batchID, title);
            }
        });
    }

    @Override
    protected void initView() {
        requestCommissions();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back icon is registered with this listener, so other ids are
        // ignored.
        int id = v.getId();
        if (id == R.id.title_view_left_iv) {
            finish();
        }
    }

    /**
     * 请求数据
     *
     */
    public void requestCommissions() {

        // When offline, only a toast appears and no request is made, and the empty-state view is
        // not shown.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        // onStart shows the loading indicator. handleResult, onCompleted and onError all hide it,
        // so on success hideLoading can run twice and must tolerate repeat calls.
        CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The success payload is cast to String, so the data model must deliver the raw
                // JSON text.
                handleResult((String) o);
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
                showError(null == e ? "请求失败" : e.getMessage());
            }

            void handleResult(String result) {
                delegate.hideLoading();
                CommissionsDetailData commissionsDetailData = JsonParser.fromJson(CommissionsDetailData.class, result);
                // A reply that cannot be parsed is dropped with no message, leaving the views as
                // they were.
                if (null == commissionsDetailData) {
                    return;
                }
                // Status code 1 means success. Any other code shows the server's message as a
                // toast and leaves the views unchanged.
                if (commissionsDetailData.getCode() != 1) {
                    showToast(commissionsDetailData.getMsg());
                    return;
                }
                showCommissions(commissionsDetailData);
            }
        };
        // Requests the batch data for the account stored in preferences and registers the
        // subscription through addDisposable.
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getCommissionIssueBatchPolicy(PrefsFacade.getAccount()), callBack));
    }

    public void showCommissions(CommissionsDetailData commissionsDetailData) {
        CommissionsDetailData.Result result = commissionsDetailData.getResult();
        // A missing result block changes nothing on screen, not even the empty-state view.
        if (null != result) {
            String total = result.getTotalCommission();
            // A null or empty amount is shown as "0.00" rather than left blank.
            if (!TextUtils.isEmpty(total)) {
                releasedMoneyTv.setText(total);
            } else {
                releasedMoneyTv.setText("0.00");
            }

            String unReleasedMoney = result.getUnIssuedCommission();
            if (!TextUtils.isEmpty(unReleasedMoney)) {
                unreleasedMoneyTv.setText(unReleasedMoney);
            } else {
                unreleasedMoneyTv.setText("0.00");
            }

            List<CommissionsDetailData.Result.BatchList> batchList = result.getBatchList();
            // A non-empty list is handed to the adapter, and setNoMore(true) marks the footer as
            // finished because all batches arrive at once. An empty or null list swaps the list
            // for the empty-state view.
            if (null != batchList && batchList.size() > 0) {
                adapter.setBatchList(batchList);
                errorView.setVisibility(View.GONE);
                recordList.setNoMore(true);
                recordList.setVisibility(View.VISIBLE);
            } else {
                errorView.setErrorView("暂无数据", false, "", null);
                errorView.setVisibility(View.VISIBLE);
                recordList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the same empty-state view as an empty batch list, whatever message is passed in.
     */
    public void showError(String error) {
        errorView.setErrorView("暂无数据", false, "", null);
        errorView.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
    }

    /**
     * Used as the context for the layout manager, the dp conversion and starting the record
     * screen.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }
}
