/*
 * Lets the user replace the receiving address of an existing order. The launcher passes the old
 * name, phone, address and order id as extras. handleIntent stores them and initData shows them in
 * the upper address view. Tapping the change view opens the address picker, or login first if the
 * user is not logged in, and onActivityResult stores the picked id in newAddressId and shows the
 * pick in the change view. Submit is refused until newAddressId is set; it then sends the order id
 * with the new address id and closes the activity once the server returns code 1.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.activity.MyReceiverAddressActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.ruidalawmaster.shopping_page.view.ChangeAddressPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.obdera.ruidalawmaster.shopping_page.widget.ReceivingAddressView;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class ChangeReceivingAddressActivity extends ActivityPresenter<ChangeAddressPage> implements View.OnClickListener {
    private String oldName;
    private String oldPhone;
    private String oldAddress;
    private String orderId;
    private ReceivingAddressView changeAddressView;
    /**
     * Stays null until the address picker returns a result, so the submit click can tell whether a
     * new address was chosen.
     */
    private String newAddressId;

    /**
     * The extra keys here must match the ones read in handleIntent. The activity is started with
     * startActivity, so the caller receives no result back.
     */
    public static void start(Context context, String oldName, String oldPhone, String oldAddress, String orderId) {
        Intent intent = new Intent(context, ChangeReceivingAddressActivity.class);
        intent.putExtra("oldName", oldName);
        intent.putExtra("oldPhone", oldPhone);
        intent.putExtra("oldAddress", oldAddress);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent every field stays null and the address view is filled with nulls.
        if (intent != null) {
            oldName = intent.getStringExtra("oldName");
            oldPhone = intent.getStringExtra("oldPhone");
            oldAddress = intent.getStringExtra("oldAddress");
            orderId = intent.getStringExtra("orderId");
        }
    }

    @Override
    protected Class<ChangeAddressPage> getDelegateClass() {
        return ChangeAddressPage.class;
    }

    @Override
    protected void initData() {
        ReceivingAddressView addressView = findViewById(R.id.change_receiving_address_view);
        // The upper view only shows the address passed in; the change view below is the one later
        // filled with the picked address.
        addressView.setAddressInfo(oldName, oldPhone, oldAddress, false);
        //设置选择收货地址的监听
        changeAddressView = findViewById(R.id.change_receiving_address_change_view);
        changeAddressView.setOnClickListener(this);
        findViewById(R.id.change_receiving_address_submit_tv).setOnClickListener(this);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one passed to startForResult in onClick; any other result is
        // ignored here.
        if (requestCode == 0 && resultCode == MyReceiverAddressActivity.RESULT_ADDRESS_PICKED) {
            if (data == null) return;
            Bundle extras = data.getExtras();
            // The picked id is kept for submitAddressChange, while name, phone and address are
            // only displayed.
            newAddressId = extras.getString("addressID");
            String name = extras.getString("name");
            String phone = extras.getString("phone");
            String address = extras.getString("address");
            // Guards against a result arriving before initData has looked up the change view.
            if (changeAddressView != null) {
                changeAddressView.setAddressInfo(name, phone, address, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_receiving_address_change_view:
                // When not logged in, the picker is not opened, so after logging in the user has
                // to tap again.
                if (!PrefsFacade.isLoggedIn()) {
                    LoginManager.getInstance().startOneKeyLogin(ChangeReceivingAddressActivity.this);
                    return;
                }
                MyReceiverAddressActivity.startForResult(ChangeReceivingAddressActivity.this, 0);
                break;
            case R.id.change_receiving_address_submit_tv:
                // TextUtils.isEmpty treats both null and "" as missing, so submit only goes ahead
                // after a successful pick.
                if (TextUtils.isEmpty(newAddressId)) {
                    showToast("请填写新的地址信息");
                    return;
                }
                submitAddressChange(orderId, newAddressId);
                break;
        }
    }

    /**
     * Checks the network first and sends nothing when it is unavailable. Otherwise it registers
     * the request with addDisposable and shows loading.
     */
    private void submitAddressChange(String orderId, String newAddressId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        // Both the error path and handleResponse hide this loading view, so either outcome clears
        // it.
        delegate.showLoading();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.updateOrderAddress(orderId, newAddressId), new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                handleResponse(s);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }

            public void handleResponse(String response) {
                delegate.hideLoading();
                handleChangeResult(response);
            }
        }));
    }

    /**
     * A null parse shows a generic failure toast. A code other than 1 shows the server's message
     * and keeps the screen open, so code 0 with msg "x" shows "x". Only code 1 toasts success and
     * finishes.
     */
    public void handleChangeResult(String responsePayload) {
        BaseBean baseBean = JsonParser.fromJson(BaseBean.class, responsePayload);
        if (baseBean == null) {
            showToast("请求失败");
            return;
        }
        if (baseBean.getCode() != 1) {
            showToast(baseBean.getMsg());
            return;
        }
        showToast("修改成功");
        finish();
    }
}
