/*
 * Lists the products of one order, each with its picture, name, label, payment type, prices, count
 * and an after-sale button. setItems stores the list along with the order's payment type and owner
 * ID, then redraws every row. Each row's after-sale state comes from its refund ID and the
 * isShowRefund flag. A tap on the row opens the product detail page. A tap on the after-sale
 * button opens the after-sale page, but only when the stored owner ID is empty or matches the
 * logged-in user token.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.shopping_page.activity.ApplyAfterSaleActivity;
import com.obdera.ruidalawmaster.shopping_page.util.ProductDetailNavigator;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderDetailsInfo;

import java.util.List;

public class ProductInfoRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems; getItemCount treats null as empty, so bindItem never meets a null list.
     */
    private List<MyOrderDetailsInfo.ResultBean.ProductList.ListBean> items;
    /**
     * One value for the whole order, shown unchanged on every row.
     */
    private String paymentType;
    private boolean showAfterSale;
    /**
     * Order owner's ID, compared with PrefsFacade.getUserToken() before the after-sale page may
     * open.
     */
    private String userId;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe cast: createItemHolder only builds ProductInfoRecyclerViewHolder.
        ProductInfoRecyclerViewHolder viewHolder = (ProductInfoRecyclerViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ProductInfoRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.product_info_recycler_item_layout, parent, false);

        ProductInfoRecyclerViewHolder holder = new ProductInfoRecyclerViewHolder(itemView);
        return holder;
    }

    public void bindItem(ProductInfoRecyclerViewHolder holder, int position) {

        // position is always below getItemCount, so get stays in range; a null entry returns early
        // and leaves the recycled row's old content.
        MyOrderDetailsInfo.ResultBean.ProductList.ListBean bean = items.get(position);

        if (bean == null) {
            return;
        }

        //标题
        holder.titleView.setText(bean.getName());

        //子标题
        holder.subtitleView.setText(bean.getLabel());

        //支付类型
        holder.paymentTypeView.setText(paymentType);

        //支付价格
        holder.priceView.setText(bean.getPaymentPrice());

        //实际的钱
        holder.actualPriceView.setText(TextBuilder.create()
                .append("￥").append(bean.getPrice()).build());

        //数量
        holder.countView.setText(TextBuilder.create().append("× ")
                .append(bean.getNum()).build());

        //图标
        ImageUtils2.loadRoundedImage(holder.iconView, bean.getDetailPicUrl(),
                R.drawable.common_radius_4dp_f8f8f8_shape,
                DensityUtil2.dpToPx(holder.itemView.getContext(), 4.0f));

        //申请售后
        if (bean.getRefundID() != 0) {
            //已经申请过售后的
            holder.afterSaleView.setVisibility(View.VISIBLE);
            // A non-zero refund ID wins over isShowRefund, so an item that already has a refund
            // always shows this label. Zero with isShowRefund true shows the apply label, and zero
            // with it false hides the button.
            holder.afterSaleView.setText("查看售后");

        } else if (bean.getIsShowRefund()) {
            //没有申请，但是展示申请按钮的
            holder.afterSaleView.setVisibility(View.VISIBLE);
            // Both visible labels go to the same click handler and the same launch below; only the
            // text differs.
            holder.afterSaleView.setText("申请售后");
        } else {
            //不展示申请按钮
            holder.afterSaleView.setVisibility(View.GONE);
        }

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // bean and holder are captured at bind time; the product ID is passed as a string.
            @Override
            public void onClick(View v) {
                //跳转到详情处
                ProductDetailNavigator.startProductDetail(holder.itemView.getContext(),
                        String.valueOf(bean.getProductID()));
            }
        });

        //售后按钮点击事件
        holder.afterSaleView.setOnClickListener(new View.OnClickListener() {
            // The check is skipped when userId is null or empty. Otherwise it must equal the
            // stored user token, or a toast is shown and nothing opens.
            @Override
            public void onClick(View v) {
                //防止其它用户做非法操作
                if (!TextUtils.isEmpty(userId) &&
                        !userId.equals(PrefsFacade.getUserToken())) {
                    //不是当前登录用户的ID
                    ToastUtil.showToast(v.getContext(), "您无法操作用户订单");
                    // Returns before the launch, so a mismatched user never reaches the after-sale
                    // page.
                    return;
                }
                // Passes the order item ID, not the product ID that the row click uses.
                ApplyAfterSaleActivity.launch(holder.itemView.getContext(), String.valueOf(bean.getItemID()));
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }


    /**
     * This overload leaves showAfterSale at whatever it held before.
     */
    public void setItems(List<MyOrderDetailsInfo.ResultBean.ProductList.ListBean> list,
                         String paymentType, String userId) {
        items = list;
        this.userId = userId;
        this.paymentType = paymentType;
        notifyDataSetChanged();
    }


    /**
     * Same as the three-argument form, but also stores showAfterSale.
     */
    public void setItems(List<MyOrderDetailsInfo.ResultBean.ProductList.ListBean> list, String paymentType, boolean showAfterSale, String userId) {
        items = list;
        this.userId = userId;
        this.paymentType = paymentType;
        this.showAfterSale = showAfterSale;
        notifyDataSetChanged();
    }


    // --------------------------- ViewHolder ---------------------------


    public static class ProductInfoRecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * All views are resolved once in the constructor and reused on every bind.
         */
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private final TextView paymentTypeView;
        private TextView priceView;
        private final TextView actualPriceView;
        private TextView countView;
        private final TextView afterSaleView;

        public ProductInfoRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.product_info_recycler_item_goods_icon_iv);
            titleView = itemView.findViewById(R.id.product_info_recycler_item_goods_title_tv);
            subtitleView = itemView.findViewById(R.id.product_info_recycler_item_goods_sub_title_tv);
            paymentTypeView = itemView.findViewById(R.id.product_info_recycler_item_goods_payment_type_tv);
            priceView = itemView.findViewById(R.id.product_info_recycler_item_goods_price_tv);
            actualPriceView = itemView.findViewById(R.id.product_info_recycler_item_goods_actual_price_tv);
            countView = itemView.findViewById(R.id.product_info_recycler_item_goods_only_count_tv);
            afterSaleView = itemView.findViewById(R.id.product_info_recycler_item_apply_after_sale_tv);
        }
    }

}
