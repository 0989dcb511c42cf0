/*
 * Payment success screen. bindActivity finds the price, order number and payment-type texts, the
 * study section, the tips image and the teacher WeChat list. showPaySuccess fills them from a
 * result, and showAddWechat attaches the list's adapter. The tips image is shown only when at
 * least one follow-up section, either the study section or the WeChat list, is visible.
 */
package com.obdera.ruidalawmaster.shopping_page.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.home_page.text.SpanStyleBuilder;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.shopping_page.adapter.PaySuccessAddWechatAdapter;
import com.obdera.ruidalawmaster.shopping_page.model.entity.PaySuccessResultBean;

/**
 * PaySuccessPage 支付成功
 */
public class PaySuccessPage extends BaseMvpView {

    private TextView goodsPriceText;
    private TextView orderNumberText;
    private TextView payTypeText;
    private ImageView continueTipsImage;
    private RelativeLayout studyLayout;

    /**
     * Public, so the caller can reach the list directly; its visibility is decided by
     * showPaySuccess, not by showAddWechat.
     */
    public RecyclerView addWechatRecyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        goodsPriceText = (TextView) findView(R.id.pay_success_goods_price_tv);
        orderNumberText = (TextView) findView(R.id.pay_success_order_number_tv);
        payTypeText = (TextView) findView(R.id.pay_success_pay_type_tv);
        continueTipsImage = (ImageView) findView(R.id.pay_success_continue_tips_iv);
        studyLayout = (RelativeLayout) findView(R.id.pay_success_to_study_layout);
        addWechatRecyclerView = (RecyclerView) findView(R.id.pay_success_add_wechat_rv);
    }

    public void showAddWechat(PaySuccessAddWechatAdapter addwechatAdapter){
        addWechatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addWechatRecyclerView.setAdapter(addwechatAdapter);
    }

    public void showPaySuccess(PaySuccessResultBean.Result bean) {

        // The amount is prefixed with ￥, and the first character, the currency sign, gets size 20
        // through SpanStyleBuilder.
        goodsPriceText.setText(SpanStyleBuilder.getInstance().buildFirstCharSizedText(20,
                TextBuilder.create()
                        .append("￥")
                        .append(bean.getPayment())
                        .build()));
        orderNumberText.setText(TextBuilder.create()
                .append("订单编号：")
                .append(bean.getOrderIDCode())
                .build());

        int payType = bean.getPayType();
        String payWayText;
        // Code 2 shows Alipay and 5 shows zero-yuan payment; every other value, unknown codes
        // included, falls back to WeChat Pay.
        switch (payType) {
            case 2:
                payWayText = "支付宝";
                break;
            case 5:
                payWayText = "0元支付";
                break;
            default:
                payWayText = "微信支付";
        }
        payTypeText.setText(TextBuilder.create()
                .append("支付方式：")
                .append(payWayText)
                .build());
        // Counts the visible follow-up sections: the study layout adds one, and a non-empty
        // teacher WeChat list adds another.
        int result = 0;
        if (bean.getIsShowLearn()) {
            result = 1;
            studyLayout.setVisibility(View.VISIBLE);
        } else {
            studyLayout.setVisibility(View.GONE);
        }
        // A null list and an empty list are both treated as having no WeChat contacts, and both
        // hide the list.
        if (bean.getTeacherWeChat()!=null && bean.getTeacherWeChat().size()>0){
            //有微信列表
            result++;
            addWechatRecyclerView.setVisibility(View.VISIBLE);
        }else {
            addWechatRecyclerView.setVisibility(View.GONE);
        }


        // With no study section but two WeChat contacts, result is 1 and the tips image shows;
        // with neither, result is 0 and the image is hidden.
        if (result > 0) {
            continueTipsImage.setVisibility(View.VISIBLE);
        } else {
            continueTipsImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_layout;
    }
}
