/*
 * Address list screen with a back-closing title, an add-address row, a list and an error view.
 * bindActivity only finds the views; data reaches the list when setAddresses forwards each new
 * list to the adapter that setAdapter stored.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mine_page.adapter.ReceiveAddressAdapter;
import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

import java.util.List;

/**
 * Address list screen. The adapter is supplied later by setAdapter.
 */
public class ReceiveAddressActivity extends BaseMvpView {
    private RecyclerView addressRecyclerView;
    private LocalErrorView localErrorView;
    private LinearLayout addLayout;
    /**
     * Kept after setAdapter, so that setAddresses hands data to the same instance the RecyclerView
     * displays.
     */
    private ReceiveAddressAdapter adapter;
    private RelativeLayout rootLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_receiver_address_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("收货地址");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        rootLayout = (RelativeLayout) findView(R.id.my_receiver_address_rootView);
        addLayout = (LinearLayout) findView(R.id.ll_receive_address_add);
        addressRecyclerView = (RecyclerView) findView(R.id.rv_receive_address);
        localErrorView = (LocalErrorView) findView(R.id.address_list_local_errorView);

    }

    /**
     * Returns the error view found in bindActivity; it is null if called earlier.
     */
    public LocalErrorView initContentViews() {
        return localErrorView;
    }

    /**
     * Requires setAdapter to have been called first. Otherwise adapter is null and this throws
     * NullPointerException.
     */
    public void setAddresses(List<ReceiverAddressBean.ResultBean> results) {
        adapter.setAddresses(results);
    }

    public void setAdapter(ReceiveAddressAdapter receiveAddressAdapter) {
        this.adapter = receiveAddressAdapter;
        // Each call sets a new vertical LinearLayoutManager and replaces the stored reference, so
        // a second call switches both the list and setAddresses to the new adapter.
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addressRecyclerView.setAdapter(adapter);

    }
}
