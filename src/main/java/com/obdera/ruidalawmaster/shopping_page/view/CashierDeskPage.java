/*
 * Cashier screen. bindActivity finds the price text, the payment-type list and the countdown
 * widget. showCashDesk then fills them from a cash-desk result: it starts the countdown with the
 * remaining time and order id and attaches the payment-type adapter. initContentViews cancels a
 * running countdown, so a caller can stop it before new data arrives.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.PaymentTypeRecyclerAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.CashDeskBean;
import com.obdera.ruidalawmaster.shopping_page.widget.CountDownView;

/**
 * CashierDeskPage 收银台
 */
public class CashierDeskPage extends BaseMvpView {
    private RelativeLayout rootView;
    public RecyclerView paymentTypeRecyclerView;
    private TextView paymentPriceText;
    private CountDownView countDownView;

    private PaymentTypeRecyclerAdapter paymentTypeAdapter;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("收银台");
        rootView = (RelativeLayout) findView(R.id.cashier_desk_rootView);
        paymentPriceText = (TextView) findView(R.id.cashier_desk_payment_price_tv);
        countDownView = (CountDownView) findView(R.id.cashier_desk_count_down_view);
        paymentTypeRecyclerView = (RecyclerView) findView(R.id.cashier_desk_payment_type_recyclerView);
    }

    public void initContentViews() {
        // The null check lets this run even before bindActivity has found the widget.
        if (countDownView != null) {
            countDownView.cancelCountDown();
        }
    }

    public void showCashDesk(CashDeskBean.Result bean, String ordderId, PaymentTypeRecyclerAdapter paymentTypeAdapter) {
        // A null result leaves every view as it was, including any countdown already running.
        if (bean == null) {
            return;
        }
        paymentPriceText.setText(bean.getPayment());
        // The value is unboxed with intValue, so the result must carry a non-null remaining time.
        Integer surplusTime = bean.getSurplusTime();
        countDownView.startCountDown(surplusTime.intValue(), ordderId);
        paymentTypeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        paymentTypeRecyclerView.setAdapter(paymentTypeAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_desk_layout;
    }
}
