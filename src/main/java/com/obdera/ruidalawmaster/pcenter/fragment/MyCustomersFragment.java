/*
 * Shows a paged list of the logged-in account's customers of one type, with pull refresh, load
 * more and a total count. page and pageMode are shared between the list listeners and the reply
 * handlers. Refresh and star-mark events set mode 1 (replace) at page 1. Load more sets mode 2
 * (append) and advances page. showCustomers then clears or appends the customers list to match the
 * mode and hands it to the adapter. Requests ask for 10 rows, and a full page keeps load more
 * enabled. When offline or after a failure, a load-more page number is stepped back so that the
 * same page is asked for again.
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
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.presenter.MyCustomersLayout;
import com.obdera.ruidalawmaster.pcenter.adapter.MyCustomersFragmentAdapter;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.entity.MyCustomersData;
import com.obdera.ruidalawmaster.pcenter.model.entity.StarMarkEvent;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Description : 我的客户Fragment
 */
public class MyCustomersFragment extends FragmentPresenter<MyCustomersLayout> {
    /**
     * Read from the arguments in initData, sent with every request, and compared with "1" in
     * onStarMarkChange.
     */
    private String customerType;
    /**
     * One-based number of the page being requested.
     */
    private int page = 1;
    private LRecyclerView recyclerView;
    private TextView countView;
    private MyCustomersFragmentAdapter adapter;
    /**
     * Rows gathered across all loaded pages. The same list object is passed to the adapter after
     * each reply.
     */
    List<MyCustomersData.Result.CustomerList> customers = new ArrayList<>();
    /**
     * 1 means the next reply replaces the rows, and 2 means it is appended to them.
     */
    private int pageMode = 1;

    @Override
    protected boolean useEventBus() {
        // Turns on event bus registration so that onStarMarkChange receives events.
        return true;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            customerType = args.getString("customerType");
        }
    }

    @Override
    protected void initView() {
        initRecycler();
    }

    @Override
    protected Class<MyCustomersLayout> getDelegateClass() {
        return MyCustomersLayout.class;
    }

    private void initRecycler() {
        recyclerView = delegate.findView(R.id.my_customers_rv);
        recyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(getContext()));
        countView = delegate.findView(R.id.my_customers_number_tv);
        // Kept hidden until a reply with a result arrives.
        countView.setVisibility(View.GONE);
        adapter = new MyCustomersFragmentAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setFooterViewColor(R.color.color_00000000, R.color.color_DCDCDC, R.color.color_00000000 );
        // Footer texts for the loading, no-more-data and network-error states, in that order.
        recyclerView.setFooterViewHint("拼命加载中", "··· 法考梦之队 教育头等舱 ···\n          星河学堂旗下品牌", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves an 8dp gap below each row, converted to pixels.
                outRect.set(0, 0, 0, DensityUtil2.dpToPx(getContext(), 8.0F));
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 in replace mode, so the reply discards the rows
                // already loaded.
                pageMode = 1;
                page = 1;
                loadPage();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageMode = 2;
                // The page is advanced before the request; an offline or failed attempt steps it
                // back.
                page++;
                loadPage();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The first load uses the field defaults: page 1 in replace mode.
        loadPage();
    }

    private void loadPage() {
        // The page size of 10 here is the number that showCustomers compares against to decide
        // whether more pages exist.
        loadCustomers(page, 10);
    }

    /**
     * 获取客户列表
     *
     * @param page     页码
     * @param pageSize 页大小
     */
    public void loadCustomers(int page, int pageSize) {
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            // Only load more advanced the page, so only that mode undoes it. refreshComplete with
            // the current row count stops the header or footer spinner.
            if (pageMode == 2) this.page--;
            recyclerView.refreshComplete(customers.size());
            return;
        }
        // Page and size are sent as strings, together with the customer type and the stored
        // account.
        addDisposable(PCenterDataModel.getInstance().getData(DistributePolicies.getDistributorCustomerPolicy(customerType, String.valueOf(page), String.valueOf(pageSize), PrefsFacade.getAccount()), new CommonCallBack() {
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
                // The loading view is hidden on every path: on error here, on completion, and
                // again when a success is handled.
                delegate.hideLoading();
                showError(e == null ? "请求失败" : e.getMessage());
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                MyCustomersData data = JsonParser.fromJson(MyCustomersData.class, response);
                // A body that cannot be parsed goes through showError, so the spinner stops and a
                // load-more page is stepped back.
                if (data == null) {
                    showError("请求失败");
                    return;
                }
                if (data.getCode() != 1) {
                    showError(data.getMsg());
                    return;
                }

                showCustomers(data);
            }
        }));
    }

    @Subscriber(tag = "tag_star_mark_customer")
    public void onStarMarkChange(StarMarkEvent event) {
        // Only the list whose type is "1" reloads; lists of other types ignore the event.
        if (customerType.equals("1")) {
            // Reloads from the first page in replace mode, as a refresh does, so no page is
            // appended twice.
            pageMode = 1;
            page = 1;
            loadPage();
        }
    }

    public static MyCustomersFragment newInstance(String customerType) {
        MyCustomersFragment fragment = new MyCustomersFragment();
        Bundle args = new Bundle();
        args.putString("customerType", customerType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展示客户列表
     */
    public void showCustomers(MyCustomersData data) {
        delegate.hideError();
        MyCustomersData.Result result = data.getResult();

        // Stops the spinner using the row count from before this page's rows are added.
        recyclerView.refreshComplete(customers.size());

        if (result != null) {
            countView.setVisibility(View.VISIBLE);
            if (result.getTotal() != null) {
                countView.setText(TextBuilder.create().append("共").append(result.getTotal()).append("个客户").build());
            }

            List<MyCustomersData.Result.CustomerList> customerList = result.getCustomerList();
            if (customerList != null && customerList.size() > 0) {

                // The old rows are cleared only once a non-empty page arrives, so a refresh keeps
                // them on screen until new data replaces them.
                if (pageMode == 1) {
                    customers.clear();
                }

                // Example: 10 rows back means more may follow and load more stays on; 7 rows marks
                // the last page.
                if (customerList.size() == 10) {
                    recyclerView.setNoMore(false);
                } else {
                    recyclerView.setNoMore(true);
                }

                customers.addAll(customerList);
            } else {
                // An empty page ends load more. On a refresh it empties the list and shows 暂无内容;
                // on load more the earlier rows stay.
                recyclerView.setNoMore(true);

                if (pageMode == 1) {
                    customers.clear();
                }

                if (customers.size() == 0) {
                    delegate.showErrorWithAction("暂无内容", "", false, null);
                }
            }

            adapter.setCustomers(customers);

        } else {
            // A null result leaves the rows and the count as they were, and shows 暂无内容 only if
            // nothing has been loaded.
            if (customers.size() == 0) {
                delegate.showErrorWithAction("暂无内容", "", false, null);
            }
        }
    }

    /**
     * 展示错误
     */
    public void showError(String msg) {
        // A failed load-more steps the page back, so the next load-more asks for the same page.
        if (pageMode == 2) page--;
        // Shows the server's or exception's message in the error view. When the data is null, the
        // fixed text 请求失败 is shown instead.
        recyclerView.refreshComplete(customers.size());
        delegate.showErrorWithAction(msg, "", false, null);
    }

}
