/*
 * Order list screen built on an LRecyclerView with a refresh header and a load-more footer.
 * bindActivity creates the order adapter and wraps it for the list. showOrders then pushes the
 * full list, ends the refresh and sets whether more pages exist. It also switches between the list
 * and an empty-state message.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.widget.RecyclerCommonRefreshHeader;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.MyOrderRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderListBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * MyOrderPage 我的订单列表
 */
public class MyOrderPage extends BaseMvpView {
    private LRecyclerView orderRecyclerView;

    private MyOrderRecyclerAdapter orderAdapter;

    @Override
    public void bindActivity() {
        super.bindActivity();
        Log.e("MyOrder", "initWidget: ");
        titleView.setTitle("我的订单");

        orderRecyclerView = (LRecyclerView) findView(R.id.my_order_recyclerView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        orderRecyclerView.setRefreshHeader(new RecyclerCommonRefreshHeader(activity));

        orderAdapter = new MyOrderRecyclerAdapter();
        // The list holds this wrapper, but rows are still set through orderAdapter.
        LRecyclerViewAdapter mAdapter = new LRecyclerViewAdapter(orderAdapter);
        orderRecyclerView.setAdapter(mAdapter);

        orderRecyclerView.setFooterViewColor(R.color.color_00000000, R.color.color_DCDCDC, R.color.color_00000000);
        // These are the hint texts for the loading, no-more and network-error footer states; the
        // no-more state shows an empty hint.
        orderRecyclerView.setFooterViewHint("拼命加载中", "", "网络不给力啊，点击再试一次吧");

    }

    /**
     * allList must not be null. It replaces the adapter's items as a whole, and its size is passed
     * to refreshComplete.
     */
    public void showOrders(ArrayList<MyOrderListBean.ResultBean.ListBean> allList, boolean notHasNext) {
        orderAdapter.setItems(allList);
        orderRecyclerView.refreshComplete(allList.size());
        orderRecyclerView.setNoMore(notHasNext);

        // An empty list hides the list view and shows 暂无订单 in the error view; any rows bring the
        // list back and hide the error.
        if (allList.size() == 0) {
            getErrorView().showErrorView("暂无订单", "", false, null);
            orderRecyclerView.setVisibility(View.GONE);
        } else {
            hideError();
            orderRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the LRecyclerView found in bindActivity, or null before bindActivity has run.
     */
    public LRecyclerView initContentViews() {
        return orderRecyclerView;
    }

    public MyOrderRecyclerAdapter getOrderAdapter() {
        return orderAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_layout;
    }
}
