/*
 * Shows a paged list of the orders in one commission batch, identified by the batch id passed in
 * by start. pageIndex and loadMode are shared state. The refresh and load-more listeners set them
 * and then call initView, which requests page pageIndex with a page size of 10. On success,
 * showRecords replaces or appends to records according to loadMode. On any failure, loadFailed
 * undoes a load-more page step. Both paths call refreshComplete so the list leaves its loading
 * state.
 */
package com.obdera.ruidalawmaster.pcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.adapter.CommissionsDetailRecordAdapter;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.CommissionsDetailDetailData;
import com.obdera.ruidalawmaster.pcenter.presenter.CommissionDetailRecordLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class CommissionsDetailRecordActivity extends ActivityPresenter<CommissionDetailRecordLayout> implements View.OnClickListener {

    /**
     * pageIndex is 1-based. loadMode is 0 for the first load, 1 for pull-to-refresh and 2 for
     * load-more, and is changed only by the list listeners.
     */
    private int pageIndex = 1, loadMode = 0;
    /**
     * Both come from the launching intent. batchId is sent with every page request.
     */
    private String batchId, title;

    private LRecyclerView recordList;
    private CommissionsDetailRecordAdapter adapter;
    private LinearLayout rootView;
    private TextView totalTv;
    /**
     * Accumulates the orders of every loaded page. The same list instance is handed to the adapter
     * after each response.
     */
    private List<CommissionsDetailDetailData.Result.OrderList> records = new ArrayList<>();

    /**
     * The extra keys must match the ones read in handleIntent.
     */
    public static void start(Context context, String batchID, String title) {
        Intent intent = new Intent(context, CommissionsDetailRecordActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("batchID", batchID);
        context.startActivity(intent);
    }

    @Override
    protected Class<CommissionDetailRecordLayout> getDelegateClass() {
        return CommissionDetailRecordLayout.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A null intent leaves batchId and title null.
        if (intent != null) {
            batchId = intent.getStringExtra("batchID");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initData() {
        initViews();
    }

    protected void initViews() {
        // Relies on handleIntent having already set title.
        delegate.getTitleView().setTitle(title);
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        rootView = findViewById(R.id.root_view);
        totalTv = findViewById(R.id.tv_commissions_detail_record_text_title);

        recordList = findViewById(R.id.commissions_detail_record_list);
        recordList.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        adapter = new CommissionsDetailRecordAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recordList.setAdapter(lRecyclerViewAdapter);
        recordList.setFooterViewHint("拼命加载中", "··· 法考梦之队 教育头等舱 ···\n          示例公司旗下品牌", "网络不给力啊，点击再试一次吧");
        recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, DensityUtil2.dp2px(getActivityContext(), 8.0f));
            }
        });
        recordList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 in mode 1, so the response replaces records instead
                // of appending to them.
                pageIndex = 1;
                loadMode = 1;
                initView();
            }
        });
        recordList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. For example, on page 3 a
                // load-more asks for page 4, and if that fails loadFailed sets it back to 3, so
                // the next attempt asks for 4 again.
                pageIndex++;
                loadMode = 2;
                initView();
            }
        });
    }

    @Override
    protected void initView() {
        // The page size of 10 must stay in step with the comparison against 10 in showRecords.
        requestRecords(String.valueOf(pageIndex), "10");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_view_left_iv) {
            finish();
        }
    }

    /**
     * 请求数据
     *
     */
    public void requestRecords(String pageNum, String pageSize) {

        // Without a connection nothing is requested; the list is still told the refresh or load
        // more finished.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            loadFailed();
            return;
        }
        CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onSuccess(Object o) {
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
                // Shows the error message, then rolls the page back and ends the list's loading
                // state.
                showToast(null == e ? "请求失败" : e.getMessage());
                loadFailed();
            }

            void handleResult(String result) {
                delegate.hideLoading();
                CommissionsDetailDetailData data = JsonParser.fromJson(CommissionsDetailDetailData.class, result);
                // An unparsable reply counts as a failed load, so the page step is undone.
                if (null == data) {
                    loadFailed();
                    return;
                }
                // Any status code other than 1 is a failure and shows the server's message.
                if (data.getCode() != 1) {
                    showToast(data.getMsg());
                    loadFailed();
                    return;
                }
                showRecords(data);
            }
        };
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getCommissionIssueDetailPolicy(pageNum, pageSize, batchId, PrefsFacade.getAccount()), callBack));
    }

    private void loadFailed() {
        // Only a failed load-more past page 1 is undone. A failed refresh or first load keeps
        // pageIndex at 1.
        if (loadMode == 2 && pageIndex > 1) {
            pageIndex--;
        }
        // Passes the unchanged record count, since nothing was added.
        recordList.refreshComplete(records.size());
    }

    public void showRecords(CommissionsDetailDetailData result) {
        // A null response is ignored without ending the list's loading state.
        if (null == result) {
            return;
        }
        CommissionsDetailDetailData.Result data = result.getResult();
        // Called with the record count from before this page is merged in.
        recordList.refreshComplete(records.size());
        if (data != null) {
            recordList.setVisibility(View.VISIBLE);
            delegate.hideError();
            List<CommissionsDetailDetailData.Result.OrderList> list = data.getOrderList();
            // A page with fewer than 10 orders marks the end of the list. For example, 7 orders
            // stop further loads, while exactly 10 allows another request even if the next page
            // turns out empty.
            recordList.setNoMore(list.size() < 10);
            // Modes 0 and 1 replace the stored records with this page. Mode 2 appends it to the
            // pages already loaded.
            switch (loadMode) {
                case 0:
                case 1:
                    records.clear();
                    records.addAll(list);
                    break;
                case 2:
                    records.addAll(list);
                    break;
            }

            adapter.setOrderList(records);
            // When the total is null, the previous record-count text stays as it was.
            if (null != data.getTotal()) {
                totalTv.setText("共" + data.getTotal() + "笔记录");
            }

        }
        // Reached both when the result block is missing and when the merged list is empty. It
        // hides the list behind the delegate's empty-state message, and the list is shown again
        // only when a later response has data.
        if (records.size() == 0) {
            delegate.showErrorWithAction("暂无内容", "", false, null);
            recordList.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the context for the layout manager and the dp conversion.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }

}
