/*
 * Each time the screen resumes, it reloads the address list from the server, so a change saved on
 * the create/edit screen shows up when the user comes back. handleIntent reads the mode from the
 * launching intent before initData runs. initData wires the adapter so that row taps, delete taps
 * and set-default taps come back to the three listener methods at the end of the class. A load, a
 * delete and a set-default all end in loadAddresses. Every failure goes through showEmpty, which
 * shows an error view with a retry action, or a toast when there is no error view.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.widget.LocalErrorView;
import com.obdera.ruidalawmaster.mine_page.adapter.ReceiveAddressAdapter;
import com.obdera.ruidalawmaster.mine_page.binding.ReceiverAddressBinder;
import com.obdera.ruidalawmaster.mine_page.dialog.DeleteAddressDialog;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.model.entity.ReceiverAddressBean;
import com.obdera.ruidalawmaster.mine_page.screen.ReceiveAddressActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBindActivity;
import com.obdera.ruidalawmaster.mvp.databind.DataBinder;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 收货地址列表: shows the user's addresses, adds, edits, deletes them and sets the default one.
 * Opened from an order screen (request code 0) a tapped address is handed back with result code
 * 101 and the extras addressID, name, phone, address, provinceID; opened from the Mine tab
 * (request code 1) the list is only managed.
 */
public class MyReceiverAddressActivity extends DataBindActivity<ReceiveAddressActivity>
        implements View.OnClickListener, ReceiveAddressAdapter.AddressActionListener {
    public static final int RESULT_ADDRESS_PICKED = 101;

    /**
     * This is the only switch between picking and managing. Only 0 returns the tapped address; any
     * other value opens the editor.
     */
    private int requestCode;
    private ReceiveAddressAdapter adapter;

    /**
     * The same code goes into the extra and into startActivityForResult. handleIntent reads the
     * extra back, and the caller's onActivityResult sees the code as its request code.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyReceiverAddressActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Class<ReceiveAddressActivity> getDelegateClass() {
        return ReceiveAddressActivity.class;
    }

    @Override
    public DataBinder createBinder() {
        return new ReceiverAddressBinder();
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives 1, which means managing. If the intent itself is null, the
            // field keeps its int default of 0, which means picking.
            requestCode = intent.getIntExtra("requestCode", 1);
        }
    }

    @Override
    protected void initData() {
        adapter = new ReceiveAddressAdapter();
        adapter.setAddressListener(this);
        delegate.setAdapter(adapter);
        // Only the add button is routed to onClick. Taps on rows reach the activity through the
        // adapter listener set above.
        delegate.setClickListeners(this, R.id.ll_receive_address_add);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after the create/edit screen closes, so the list shows the saved change.
        loadAddresses();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_receive_address_add) {
            // Mode 0 with no bean, whereas editing in onAddressSelected passes mode 1 and the
            // tapped bean.
            CreateReceiverAddressActivity.start(this, 0, null);
        }
    }

    public void loadAddresses() {
        // This is fetched anew on every load. It may be null, in which case showEmpty falls back
        // to a toast.
        final LocalErrorView errorView = delegate.initContentViews();
        // When offline, no request is sent and no loading indicator is shown. The retry action
        // comes back through this same check.
        if (!NetworkUtils.isConnected()) {
            showEmpty(errorView, "请连接网络");
            return;
        }
        addDisposable(MineModel.getInstance().getData(MinePolicies.getAddressList(), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                // A null exception still gets a generic message, so the error view is never left
                // blank.
                showEmpty(errorView, e == null ? "请求失败" : e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                delegate.hideLoading();
                handleResponse((String) o);
            }

            // The checks run in order. An unparsable body shows a generic failure. A code other
            // than 1 shows the server's msg. Code 1 with a null or empty result shows the empty
            // hint. Only code 1 with at least one address reaches bindModel. For example, a code-1
            // body whose result is [] ends at the "no address" message.
            public void handleResponse(String result) {
                ReceiverAddressBean bean = JsonParser.fromJson(ReceiverAddressBean.class, result);
                if (bean == null) {
                    showEmpty(errorView, "请求失败");
                    return;
                }
                if (bean.getCode() != 1) {
                    showEmpty(errorView, bean.getMsg());
                    return;
                }
                List<ReceiverAddressBean.ResultBean> list = bean.getResult();
                if (list == null || list.isEmpty()) {
                    // bindModel is skipped on this path, so the empty result is handed to the
                    // delegate here instead.
                    delegate.setAddresses(list);
                    showEmpty(errorView, "还没有收货地址");
                    return;
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                bindModel(bean);
            }
        }));
    }

    /**
     * The retry action calls loadAddresses again, which repeats the network check and the request.
     */
    private void showEmpty(LocalErrorView errorView, String message) {
        if (errorView == null) {
            showToast(message);
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.showError(message, true, "", new LocalErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadAddresses();
            }
        });
    }

    /**
     * The dialog only needs the address id, because it performs the delete itself.
     */
    @Override
    public void onDeleteAddress(ReceiverAddressBean.ResultBean bean) {
        DeleteAddressDialog dialog = new DeleteAddressDialog();
        dialog.setAddressId(bean.getPostHisID());
        dialog.setOnDeleteListener(new DeleteAddressDialog.OnDeleteListener2() {
            @Override
            public void onDelete() {
                // The dialog sends the delete request itself and calls this once the server answered it.
                delegate.getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            loadAddresses();
                        }
                    }
                }, 500);
            }
        });
        dialog.show(getSupportFragmentManager(), "delete_address");
    }

    @Override
    public void onAddressSelected(ReceiverAddressBean.ResultBean bean) {
        if (requestCode != 0) {
            CreateReceiverAddressActivity.start(this, 1, bean);
            return;
        }
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putString("addressID", bean.getPostHisID());
        extras.putString("name", bean.getFullName());
        extras.putString("phone", bean.getMobile());
        // The parts are joined with no separator: "P" + "C" + "A" + "street" gives "PCAstreet".
        extras.putString("address", bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddress());
        extras.putString("provinceID", bean.getProvinceID());
        intent.putExtras(extras);
        setResult(RESULT_ADDRESS_PICKED, intent);
        finish();
    }

    @Override
    public void onSetDefault(ReceiverAddressBean.ResultBean bean) {
        // getIsDefault returns a Boolean, so it is null-checked before unboxing. A null value
        // counts as not default and goes on to the request.
        if (bean.getIsDefault() != null && bean.getIsDefault()) {
            return;
        }
        // Every current field of the address is sent back unchanged along with the "true" flag, so
        // only its default status changes. A code-1 reply reloads the list so the default marker
        // moves.
        addDisposable(MineModel.getInstance().getData(MinePolicies.modifyAddress(bean.getProvinceID(), bean.getCityID(),
                bean.getAreaID(), bean.getFullName(), bean.getAddress(), bean.getMobile(), bean.getPostHisID(), "true"),
                new CommonCallBack() {
                    @Override
                    public void onStart() {
                        delegate.showLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        showToast(e == null ? "设置失败" : e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        delegate.hideLoading();
                        BaseBean baseBean = JsonParser.fromJson(BaseBean.class, (String) o);
                        if (baseBean == null || baseBean.getCode() != 1) {
                            showToast(baseBean == null ? "设置失败" : baseBean.getMsg());
                            return;
                        }
                        loadAddresses();
                    }
                }));
    }
}
