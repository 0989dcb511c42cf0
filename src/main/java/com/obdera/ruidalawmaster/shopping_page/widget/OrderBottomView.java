/*
 * Bottom action bar of an order page, with pay, cancel and customer-service buttons. setOrderData
 * stores the order's status, ids and a ListStateListener; updateButtons then shows, hides and
 * restyles the buttons for that status, so it must be called after setOrderData. Clicks reach
 * onClick, which first checks the owner id, then routes by button and status to the cashier desk,
 * a confirm dialog or the customer-service helper. Confirmed dialogs report back only through the
 * listener: onStop for delete and onReset for cancel.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.shopping_page.activity.CashierDeskActivity;
import com.obdera.ruidalawmaster.shopping_page.listener.ListStateListener;

public class OrderBottomView extends FrameLayout implements View.OnClickListener {

    private TextView cancelButton;
    private TextView payButton;

    /**
     * May be null; every call on it is guarded.
     */
    private ListStateListener listener;

    public OrderBottomView(Context context)
    {
        super(context);
        initViews();
    }

    public OrderBottomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public OrderBottomView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_details_order_bottom_layout, this, true);
        payButton = findViewById(R.id.order_details_bottom_immediately_pay_tv);
        cancelButton = findViewById(R.id.order_details_bottom_cancel_order_tv);
        TextView customerServerButton = findViewById(R.id.order_details_bottom_customer_server_tv);

        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        customerServerButton.setOnClickListener(this);
    }

    /**
     * Written only by setOrderData. Until then status is 0, which matches no case, so taps on pay
     * and cancel do nothing.
     */
    private int status;
    private String orderId;
    private int extraCode;
    private String serviceId;
    private String userId;

    public void setOrderData(int status, String orderId, String userId, String serviceId, int extraCode, ListStateListener listener)
    {
        this.status = status;
        this.orderId = orderId;
        this.serviceId = serviceId;
        this.extraCode = extraCode;
        this.userId = userId;
        this.listener = listener;
    }

    /**
     * Status 500 shows a grey outlined cancel button and a green filled pay button. Statuses 810
     * to 870 hide cancel and turn the pay button into a grey outlined delete button. Statuses 710
     * to 740 hide both. Other statuses leave the buttons as they are.
     */
    public void updateButtons()
    {
        switch (status) {
            case 500:
                cancelButton.setVisibility(VISIBLE);
                cancelButton.setText("取消订单");
                cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_969799));
                cancelButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_stroke_20dp_c8c9cc_shape));
                payButton.setVisibility(VISIBLE);
                payButton.setText("立即支付");
                payButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                payButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_radius_20dp_20d674_shape));
                break;

            case 810:
            case 820:
            case 850:
            case 860:
            case 870:
            case 830:
            case 840:
                cancelButton.setVisibility(GONE);
                payButton.setVisibility(VISIBLE);
                payButton.setText("删除订单");
                payButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_969799));
                payButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.common_stroke_20dp_c8c9cc_shape));
                break;

            case 710:
            case 720:
            case 730:
            case 740:
                cancelButton.setVisibility(GONE);
                payButton.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        // A non-empty userId that differs from the stored user token blocks every button, customer
        // service included, and shows a toast. An empty or null userId skips this check.
        if (!TextUtils.isEmpty(userId) && !userId.equals(PrefsFacade.getUserToken())) {
            ToastUtil.show(getContext(), "您无法操作用户订单");
            return;
        }
        switch (view.getId()) {
            //立即支付
            case R.id.order_details_bottom_immediately_pay_tv:
                // For status 500 the cashier desk opens and onRefresh fires right away, before any
                // payment result is known.
                switch (status) {
                    case 500:
                    //待支付 进入收银台
                        CashierDeskActivity.start(getContext(), orderId);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                        break;

                    case 850:
                    case 830:
                    case 860:
                    case 870:
                    case 810:
                    case 820:
                    case 840:
                        // For these statuses updateButtons has already given the pay button this
                        // text. The "delete" action sends confirmation to onStop.
                        payButton.setText("删除订单");
                    //删除订单
                        showConfirmDialog("delete", "确认删除订单", "取消", "确定");
                        break;

                    case 720:
                    case 730:
                    case 740:
                    case 710:
                        break;
                }
                break;

            case R.id.order_details_bottom_cancel_order_tv:
               //未支付的待订单取消
                switch (status) {
                    // Only status 500 can cancel; other statuses ignore the tap.
                    case 500:
                        showConfirmDialog("cancel", "确认取消订单", "暂不取消", "确定");
                        break;


                }

                break;

            case R.id.order_details_bottom_customer_server_tv:
                //进入客服
                MeiqiaManager.getInstance().startConversation(getContext(), serviceId);
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, only through its two buttons.
     * Cancel does nothing. Confirm calls onStop when action is "delete" and onReset for any other
     * action string; action must not be null when confirm is tapped.
     */
    public void showConfirmDialog(String action, String content, String cancelText, String confirmText)
    {
        TwoButtonTipsPopWindow tipsPopWindow = new TwoButtonTipsPopWindow();
        tipsPopWindow.setCancelable(false);
        tipsPopWindow.setContent(true, "提示", content, cancelText, confirmText, new ConfirmCancelCallback() {
            @Override
            public void onConfirm()
            {
                if (action.equals("delete")) {
                    if (listener != null)
                        listener.onStop();
                }else {
                    //取消订单
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            }

            @Override
            public void onCancel() {}
        });

        // The dialog needs the support FragmentManager, so it is shown only when the context is a
        // FragmentActivity; otherwise nothing appears and no callback runs.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = ((FragmentActivity) getContext());
            if (fragmentActivity != null) {
                tipsPopWindow.show(fragmentActivity.getSupportFragmentManager(), "");
            }
        }
    }
}
