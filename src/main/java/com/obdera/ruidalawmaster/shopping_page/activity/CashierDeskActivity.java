/*
 * Runs the checkout step for one order. It loads the cashier info and either skips straight to
 * PaySuccessActivity when the order is already paid, or shows the amount with a single-choice list
 * of payment types. The confirm button sends the selected pay id to create a pay order, and the
 * returned form data is passed to PayHelper. The activity registers with PayListenerManager in
 * handleIntent and unregisters in onDestroy, reacting to its start, end and cancel callbacks. Both
 * the back key and the title's back icon go through a confirm dialog that leads to
 * OrderDetailsActivity.
 */
package com.obdera.ruidalawmaster.shopping_page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pay.listener.PayStateListener;
import com.obdera.ruidalawmaster.pay.manager.PayHelper;
import com.obdera.ruidalawmaster.pay.manager.PayListenerManager;
import com.obdera.ruidalawmaster.shopping_page.adapter.PaymentTypeRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.view.CashierDeskPage;
import com.obdera.ruidalawmaster.shopping_page.model.ShoppingModel;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CashDeskBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CreatePayOrderInfo;
import com.obdera.ruidalawmaster.shopping_page.model.entity.PaymentTypeInfo;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 收银台
 * </pre>
 */
public class CashierDeskActivity extends ActivityPresenter<CashierDeskPage> implements View.OnClickListener, PayStateListener {
    public PaymentTypeRecyclerAdapter paymentAdapter;
    /**
     * The default "alipay_app" must match the entry that initPaymentTypes marks as selected, or
     * the highlighted choice and the id that is sent would differ.
     */
    private String orderId, selectedPayId = "alipay_app";
    private ArrayList<PaymentTypeInfo> paymentTypes;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // Registration runs even when the intent is null. It is paired with removeListener in
        // onDestroy.
        PayListenerManager.getInstance(this).addListener(this);
    }

    @Override
    protected Class<CashierDeskPage> getDelegateClass() {
        return CashierDeskPage.class;
    }

    @Override
    protected void initView() {
        // parseCashDesk passes paymentAdapter to the delegate, so the reply relies on initData
        // having created the adapter by then.
        loadCashDesk();
    }

    @Override
    protected void initData() {
        super.initData();
        initPaymentTypes();
        delegate.setClickListeners(this, new int[]{R.id.cashier_desk_confirm_payment_tv});
        delegate.getTitleView().getLeftIv().setOnClickListener(this);
        paymentAdapter = new PaymentTypeRecyclerAdapter();
        paymentAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps the choice single-select. Every entry is cleared before the tapped one is
                // marked, and selectedPayId follows the tapped entry.
                for (int i = 0; i < paymentTypes.size(); i++) {
                    paymentTypes.get(i).setSelect(false);
                }
                paymentTypes.get(position).setSelect(true);
                paymentAdapter.notifyDataSetChanged();
                selectedPayId = paymentTypes.get(position).getPayId();
            }
        });
        paymentAdapter.setItems(paymentTypes);
    }

    private void loadCashDesk() {
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.getCashier(orderId), new CommonCallBack() {
            @Override
            public void onStart() {
                delegate.showLoading();
            }

            @Override
            public void onSuccess(Object o) {
                parseCashDesk(((String) o));
            }

            @Override
            public void onCompleted() {
                delegate.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }
        }));
    }

    private void parseCashDesk(String o) {
        CashDeskBean bean = JsonParser.parse(CashDeskBean.class, o);
        if (bean == null) return;
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            return;
        }
        CashDeskBean.Result result = bean.getResult();
        if (result != null) {
            // When the server says the order is already paid, the cashier is skipped and this
            // screen closes.
            if (result.getIsPay()) {
                PaySuccessActivity.start(this, orderId);
                finish();
            } else {
                delegate.showCashDesk(result, orderId, paymentAdapter);
            }
        }
    }

    @Override
    public void onPayStart() {
        showToast("");
        PaySuccessActivity.start(this, orderId);
        finish();
    }

    @Override
    public void onPayEnd() {
        showToast("");
    }

    @Override
    public void onPayCancel() {
        showToast("");
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the manager from calling back into a destroyed activity.
        PayListenerManager.getInstance(this).removeListener(this);
        delegate.initContentViews();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default finish, so the screen can only be left through
        // the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CashierDeskActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button starts a payment. The title back icon opens the exit dialog, and
        // any other view is ignored.
        if (id != R.id.cashier_desk_confirm_payment_tv) {
            if (id == R.id.title_view_left_iv) {
                showExitDialog();
            }
            return;
        }
        createPayOrder(orderId, selectedPayId);
    }

    public void initPaymentTypes() {
        paymentTypes = new ArrayList<>();
        PaymentTypeInfo paymentType1 = new PaymentTypeInfo();
        paymentType1.setPayId("alipay_app");
        paymentType1.setPayName("");
        paymentType1.setSelect(true);
        paymentTypes.add(paymentType1);

        PaymentTypeInfo paymentType2 = new PaymentTypeInfo();
        paymentType2.setPayId("wxpay_app");
        paymentType2.setPayName("");
        paymentType2.setSelect(false);
        paymentTypes.add(paymentType2);
    }


    public void showExitDialog() {
        TwoButtonTipsPopWindow twoButtonTipsPopWindow = new TwoButtonTipsPopWindow();
        // The dialog cannot be dismissed by tapping outside it, so the user must pick one of its
        // buttons.
        twoButtonTipsPopWindow.setCancelable(false);

        twoButtonTipsPopWindow.setContent(true, "", "\u786e\u5b9a\u8981\u9000\u51fa\u652f\u4ed8\u5417\uff1f", "", "", new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
                // Confirming exit opens the order's details rather than returning to the previous
                // screen.
                OrderDetailsActivity.start(CashierDeskActivity.this, orderId);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        twoButtonTipsPopWindow.show(getSupportFragmentManager(), "");
    }

    public void createPayOrder(String orderID, String payType) {
        // Uses the loading dialog rather than the loading view. On error it is only hidden, and no
        // message is shown.
        delegate.showLoadingDialog();
        addDisposable(ShoppingModel.getInstance().getData(ShoppingRequests.pay(orderID, payType), new SimpleCallBack() {
            @Override
            public void onError(ApiException e) {
                delegate.hideLoadingDialog();
            }

            @Override
            public void onSuccess(Object o) {
                delegate.hideLoadingDialog();
                parseCreatePayOrder(((String) o));

            }
        }));
    }

    private void parseCreatePayOrder(String o) {
        CreatePayOrderInfo bean = JsonParser.parse(CreatePayOrderInfo.class, o);
        if (bean == null) {
            showToast("");
            return;
        }
        if (bean.getCode() != 1) {
            showToast(bean.getMsg());
            return;
        }
        CreatePayOrderInfo.Result result = bean.getResult();
        if (result != null) {
            // The pay-order reply can also report that the order is already paid, which leads to
            // the same success path as in parseCashDesk.
            if (result.getIsPay()) {
                PaySuccessActivity.start(this, orderId);
                finish();
            } else {
                // "wxpay_app" is handed to PayHelper as 1 and "alipay_app" as 2. Any other id
                // starts no payment.
                if ("wxpay_app".equals(selectedPayId)) {
                    PayHelper.getInstance(this).pay(1, result.getPayFormData());
                } else if ("alipay_app".equals(selectedPayId)) {
                    PayHelper.getInstance(this).pay(2, result.getPayFormData());
                }
            }
        } else {
            showToast("");
        }
    }
}
