/*
 * Fills a refund card with one product. bindRefund maps the refund status string to a colored
 * label on the status view. It then copies the product's name, label, paid price, original price,
 * quantity and a rounded image from the refund result into views that initViews looked up from the
 * inflated layout. Each constructor calls initViews, so every view field is set before bindRefund
 * can run.
 */
package com.obdera.ruidalawmaster.shopping_page.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.RefundApplyInfo;

public class GoodsInfoView extends FrameLayout {


    public GoodsInfoView(Context context)
    {
        super(context);
        initViews();
    }

    public GoodsInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public GoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Filled by initViews from the inflated layout; bindRefund writes into these and assumes they
     * are non-null.
     */
    private TextView statusView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView numView;
    private ImageView iconView;

    private void initViews()
    {
        // Passing this with attach set to true makes the layout's views children of this
        // FrameLayout, which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_mall_goods_info_layout, this, true);

        statusView = findViewById(R.id.order_details_goods_info_status_tv);
        titleView = findViewById(R.id.order_details_goods_info_title_tv);
        subTitleView = findViewById(R.id.order_details_goods_info_sub_title_tv);
        priceView = findViewById(R.id.order_details_goods_info_price_tv);
        originalPriceView = findViewById(R.id.order_details_goods_info_original_price_tv);
        numView = findViewById(R.id.order_details_goods_info_num_tv);
        iconView = findViewById(R.id.order_details_goods_info_icon_iv);
    }


    /**
     * Codes 6 and 7 show a grey "refund failed" label, 21 a grey "refund cancelled", 11 a green
     * "refund succeeded", and 8 and 9 an orange "under review"; 4 and 5 hide the label. Any other
     * code leaves the status view as it was, so a reused view keeps its earlier label. status must
     * not be null, because a Java switch on a null String throws NullPointerException, and
     * refundApplyInfo must not be null either.
     */
    public void bindRefund(String status, RefundApplyInfo.ResultBean refundApplyInfo)
    {
        switch (status) {
            case "6":
            case "7":
                statusView.setVisibility(VISIBLE);
                statusView.setText("退款失败");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_969799));
                break;

            case "21":
                statusView.setVisibility(VISIBLE);
                statusView.setText("取消退款");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_969799));
                break;

            case "11":
                statusView.setVisibility(VISIBLE);
                statusView.setText("退款成功");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_38BA88));
                break;

            case "4":
            case "5":
                statusView.setVisibility(GONE);
                break;

            case "8":
            case "9":
                statusView.setVisibility(VISIBLE);
                statusView.setText("审核中");
                statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF7A3E));
                break;
        }

        // With no product the method stops here, after the status label is set, and the text and
        // image views keep whatever they showed before.
        RefundApplyInfo.ResultBean.Product product = refundApplyInfo.getProduct();
        if (product == null) return;
        titleView.setText(product.getName());
        subTitleView.setText(product.getLabel());
        priceView.setText(product.getPaymentPrice());
        // The original price gets a "¥" prefix while the payment price is shown as given; for
        // example, a price of "99" displays as "¥99".
        originalPriceView.setText(TextBuilder.newBuilder().append("¥").append(product.getPrice()).build());
        // intValue() needs getNum() to be non-null; a quantity of 2 displays as "× 2".
        numView.setText(TextBuilder.newBuilder().append("× ").append(product.getNum().intValue()).build());
        // Loads the detail picture with 8 as the corner-radius argument and the grey rounded shape
        // as the placeholder.
        ImageUtils2.loadRoundedImage(iconView, product.getDetailPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, 8);
    }
}
