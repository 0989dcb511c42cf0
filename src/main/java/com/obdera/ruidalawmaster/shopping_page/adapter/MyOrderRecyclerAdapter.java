/*
 * Binds each order in the user's order list to a row: the order type, the paid amount rounded to
 * two decimals, then either a single-product block or a horizontal strip of product thumbnails. It
 * also sets a status label, up to two action buttons and a customer-service entry, all chosen by
 * the numeric status. Orders arrive through setItems, which keeps the list reference and redraws
 * everything, and getItemCount treats a missing list as empty. Tapping the row or any thumbnail
 * opens the order details for that order ID. The two action buttons report a shifted position to
 * the IndexListener given to setClickListener, and the service entry opens either the generic
 * customer service screen or a conversation for the order's customer ID.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.mine_page.activity.CustomerServiceActivity;
import com.obdera.ruidalawmaster.mine_page.helper.MeiqiaManager;
import com.obdera.ruidalawmaster.shopping_page.activity.OrderDetailsActivity;
import com.obdera.ruidalawmaster.shopping_page.listener.IndexListener;
import com.obdera.ruidalawmaster.shopping_page.model.entity.MyOrderListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表适配器
 */
public class MyOrderRecyclerAdapter extends RecyclerView.Adapter<MyOrderRecyclerAdapter.MyOrderViewHolder> {

    /**
     * Orders to show, held by reference as passed to setItems; null until then, which getItemCount
     * reports as zero rows.
     */
    private ArrayList<MyOrderListBean.ResultBean.ListBean> items;
    /**
     * Receives the left and right action-button taps; optional, since every tap checks it for null
     * first.
     */
    private IndexListener clickListener;

    @NonNull
    @Override
    public MyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView adds the row itself while
        // the layout params still come from the parent.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_recycler_item_layout, parent, false);
        return new MyOrderViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderViewHolder holder, int position) {
        // Positions always lie below getItemCount, so this index is within the list that setItems
        // supplied.
        MyOrderListBean.ResultBean.ListBean myOrderItemInfo = items.get(position);
        // A null order binds nothing, so a recycled row keeps whatever its previous binding set.
        if (myOrderItemInfo == null) {
            return;
        }
        // 商品类型
        String productType = myOrderItemInfo.getProductType();
        // An empty type is skipped rather than cleared, so a recycled row keeps its previous type
        // text.
        if (!TextUtils.isEmpty(productType)) {
            holder.goodsTypeTv.setText(productType);
        }
        // 实付金额
        List<MyOrderListBean.ResultBean.ListBean.ItemList> itemList = myOrderItemInfo.getItemList();
        // Rounds the payment to two decimals half up, so 12.345 becomes 12.35 and 8 becomes 8.00;
        // it is prefixed with ￥ and styled once here, then reused by whichever layout is shown
        // below.
        BigDecimal bigDecimal = CommonUtils.setScale(String.valueOf(myOrderItemInfo.getPayment()), 2, BigDecimal.ROUND_HALF_UP);
        SpannableStringBuilder payment = SpannableTextBuilder.of(TextBuilder.create().append("￥").append(bigDecimal).build(), holder.itemView.getContext())
                .setRelativeSize(0.6f)
                .setColor(0)
                .setStyle(Typeface.BOLD)
                .build();

        // Exactly one product uses the single-product block; every other count, including zero,
        // goes to the thumbnail strip.
        if (itemList.size() == 1) {
            // 单个商品信息展示布局
            holder.moreGoodsInfoLayout.setVisibility(View.GONE);
            holder.oneGoodsInfoLayout.setVisibility(View.VISIBLE);
            // The single-product block shows the order's whole payment, not a per-item price.
            holder.goodsPriceTv.setText(payment);
            // 商品数量
            Integer num = myOrderItemInfo.getNum();
            // Shows the order's total quantity as 共N件, for example 共3件 when num is 3; num is
            // unboxed here, so the order needs a quantity value.
            holder.goodsOnlyCountTv.setText(TextBuilder.create().append("共").append(num.intValue()).append("件").build());

            MyOrderListBean.ResultBean.ListBean.ItemList itemListInfo = itemList.get(0);
            // Returning here also skips the status switch and every click listener below, so the
            // row keeps the labels and listeners of its previous binding.
            if (itemListInfo == null) {
                return;
            }
            // 商品名称
            String name = itemListInfo.getName();
            // Title and subtitle come from the product's name and label, and the icon is then
            // loaded with a rounded-corner drawable resource and a 4dp radius converted to pixels.
            holder.goodsTitleTv.setText(name);
            holder.goodsSubTitleTv.setText(itemListInfo.getLabel());
            // 商品图标
            ImageUtils2.loadRoundedImage(holder.goodsIconIv, itemListInfo.getDetailPicUrl(), R.drawable.common_radius_8dp_f8f8f8_shape, DensityUtil2.dp2px(holder.itemView.getContext(), 4.0F));
        } else {
            // 多个商品信息展示的Item布局
            holder.moreGoodsInfoLayout.setVisibility(View.VISIBLE);
            holder.oneGoodsInfoLayout.setVisibility(View.GONE);
            // The thumbnail layout shows the same formatted payment in its own price view.
            holder.moreGoodsPriceTv.setText(payment);
            // 商品数量
            Integer num = myOrderItemInfo.getNum();
            holder.goodsMoreCountTv.setText(TextBuilder.create().append("共").append(num.intValue()).append("件").build());
            // 多个展示图标的适配器
            OrderAdapterIntoRecyclerAdapter orderAdapterIntoRecyclerAdapter = new OrderAdapterIntoRecyclerAdapter();
            // A new inner adapter is created on each bind, so a recycled row never shows the
            // thumbnails of another order.
            holder.moreGoodsRecyclerView.setAdapter(orderAdapterIntoRecyclerAdapter);
            int size = itemList.size();
            // Two or three thumbnails get no padding; any other count, such as four or more, gets
            // 80dp of right padding converted to pixels for the current density.
            if (size == 2 || size == 3) {
                // 2个或者3个商品的图标展示则不需要配置偏移量
                holder.moreGoodsRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                // 其他数量的商品图标展示需要配置显示位置的偏移量
                holder.moreGoodsRecyclerView.setPadding(0, 0, DensityUtil2.dp2px(holder.itemView.getContext(), 80.0F), 0);
            }
            // The inner adapter holds the same list object as the order, and its setItems triggers
            // its own full redraw.
            orderAdapterIntoRecyclerAdapter.setItems(itemList);
            // A tap on any thumbnail opens the details of the whole order; the thumbnail position
            // passed in is not used.
            orderAdapterIntoRecyclerAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // 跳转订单详情
                    OrderDetailsActivity.start(holder.itemView.getContext(), String.valueOf(myOrderItemInfo.getOrderID()));
                }
            });
        }

        // Picks the status label, its color and the two buttons from the numeric status, and each
        // case sets the visibility of both buttons and the service entry. A status that matches no
        // case leaves those views as they were last bound.
        switch (myOrderItemInfo.getStatus()) {
            // Status 500 shows 待支付 in the accent color with both buttons, 取消订单 on the left and
            // 立即支付 on the right, each with its own text color and background; the service entry is
            // hidden.
            case 500:
                holder.goodsStatusTv.setText("待支付");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF7A3E));
                holder.goodsStatusLeftTv.setText("取消订单");
                holder.goodsStatusRightTv.setText("立即支付");
                holder.goodsStatusLeftTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_ffffff));
                holder.goodsStatusLeftTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_radius_16dp_20d674_shape));
                holder.goodsStatusLeftTv.setVisibility(View.VISIBLE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.GONE);
                break;
            // 710 and 720 show 交易成功 with only the right button, 查看物流, and show the service entry;
            // the left text is cleared as well as hidden.
            case 710:
            case 720:
                holder.goodsStatusTv.setText("交易成功");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("");
                holder.goodsStatusRightTv.setText("查看物流");
                holder.goodsStatusLeftTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.VISIBLE);
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
            // 730 and 740 move 查看物流 to the left button and put 查看售后 on the right, both with the
            // outlined background, and show the service entry.
            case 730:
            case 740:
                holder.goodsStatusTv.setText("交易成功");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("查看物流");
                holder.goodsStatusRightTv.setText("查看售后");
                holder.goodsStatusLeftTv.setVisibility(View.VISIBLE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.VISIBLE);
                holder.goodsStatusLeftTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
            // 交易关闭
            case 810:
                // 810, 840, 860 and 870 render identically: 交易关闭 with only a 删除订单 button on the
                // right and no service entry.
                holder.goodsStatusTv.setText("交易关闭");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("");
                holder.goodsStatusRightTv.setText("删除订单");
                holder.goodsStatusLeftTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
            // 830 is the only closed status with no action buttons, leaving just the service
            // entry; it sets no button colors or backgrounds because both buttons are hidden.
            case 830:
                holder.goodsStatusTv.setText("交易关闭");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("");
                holder.goodsStatusRightTv.setText("");
                holder.goodsStatusLeftTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setVisibility(View.GONE);
                holder.goodsServerTv.setVisibility(View.VISIBLE);
                break;
            case 840:
                holder.goodsStatusTv.setText("交易关闭");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("");
                holder.goodsStatusRightTv.setText("删除订单");
                holder.goodsStatusLeftTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
            // 850 is the only closed status with two buttons, 查看售后 on the left and 删除订单 on the
            // right.
            case 850:
                holder.goodsStatusTv.setText("交易关闭");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("查看售后");
                holder.goodsStatusRightTv.setText("删除订单");
                holder.goodsStatusLeftTv.setVisibility(View.VISIBLE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.GONE);
                holder.goodsStatusLeftTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
            case 860:
            case 870:
                holder.goodsStatusTv.setText("交易关闭");
                holder.goodsStatusTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusLeftTv.setText("");
                holder.goodsStatusRightTv.setText("删除订单");
                holder.goodsStatusLeftTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setVisibility(View.VISIBLE);
                holder.goodsServerTv.setVisibility(View.GONE);
                holder.goodsStatusRightTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_969799));
                holder.goodsStatusRightTv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.common_stroke_16dp_c8c9cc_shape));
                break;
        }

        // 列表条
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The listener captures this binding's order, so rebinding the holder replaces it with
            // the new order's ID, which is passed as a string.
            @Override
            public void onClick(View v) {
                // 跳转订单详情
                OrderDetailsActivity.start(holder.itemView.getContext(), String.valueOf(myOrderItemInfo.getOrderID()));
            }
        });
        // 右侧点击
        holder.goodsStatusRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 右侧按钮点击
                if (clickListener != null) {
                    // Reports the holder's position at tap time minus one, so a row at adapter
                    // position 3 reports 2; an unbound holder yields RecyclerView.NO_POSITION
                    // (-1), so -2 is reported.
                    clickListener.onItemChanged(holder.getBindingAdapterPosition() - 1);
                }
            }
        });
        // 左侧点击
        holder.goodsStatusLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 左侧按钮点击
                if (clickListener != null) {
                    // Left taps go to onItemSelected with the same minus-one position, while right
                    // taps go to onItemChanged; neither passes the button text or the status.
                    clickListener.onItemSelected(holder.getBindingAdapterPosition() - 1);
                }
            }
        });
        // 客服点击
        holder.goodsServerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty customer ID falls back to the generic customer service screen;
                // only a non-empty ID starts a conversation through MeiqiaManager.
                if (myOrderItemInfo.getCustomerID() == null) {
                    // 跳转客服
                    CustomerServiceActivity.start(holder.itemView.getContext());
                } else {
                    String customerId = myOrderItemInfo.getCustomerID();
                    if (TextUtils.isEmpty(customerId)) {
                        // 跳转客服
                        CustomerServiceActivity.start(holder.itemView.getContext());
                    } else {
                        MeiqiaManager.getInstance().startConversation(holder.itemView.getContext(), myOrderItemInfo.getCustomerID());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Keeps the caller's list by reference and redraws every row; later changes to that list
     * appear only after another notify call.
     */
    public void setItems(ArrayList<MyOrderListBean.ResultBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Can be set before or after setItems, because each tap reads the field at the moment it
     * happens.
     */
    public void setClickListener(IndexListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches every view the binding touches, looked up once per inflated row so that binding
     * avoids repeated findViewById calls.
     */
    public static class MyOrderViewHolder extends RecyclerView.ViewHolder {

        // 单个商品信息
        private final RelativeLayout oneGoodsInfoLayout;
        // 多个商品图标展示
        private final RelativeLayout moreGoodsInfoLayout;
        // 商品类型
        private final TextView goodsTypeTv;
        // 商品状态
        private final TextView goodsStatusTv;
        // 商品标题
        private final TextView goodsTitleTv;
        // 商品子标题
        private final TextView goodsSubTitleTv;
        // 售价
        private final TextView goodsPriceTv;
        // 商品数量
        private final TextView goodsOnlyCountTv;
        // 多个展示的售价
        private final TextView moreGoodsPriceTv;
        // 数量
        private final TextView goodsMoreCountTv;
        // 左侧状态
        private final TextView goodsStatusLeftTv;
        // 右侧状态
        private final TextView goodsStatusRightTv;
        // 商品图标
        private final ImageView goodsIconIv;
        // 客服
        private final TextView goodsServerTv;
        // 多个商品展示
        private final RecyclerView moreGoodsRecyclerView;

        public MyOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            oneGoodsInfoLayout = itemView.findViewById(R.id.my_order_recycler_item_one_goods_info_layout);
            moreGoodsInfoLayout = itemView.findViewById(R.id.my_order_recycler_item_more_goods_info_layout);
            goodsTypeTv = itemView.findViewById(R.id.my_order_recycler_item_goods_type_tv);
            goodsStatusTv = itemView.findViewById(R.id.my_order_recycler_item_goods_status_tv);
            goodsTitleTv = itemView.findViewById(R.id.my_order_recycler_item_goods_title_tv);
            goodsSubTitleTv = itemView.findViewById(R.id.my_order_recycler_item_goods_sub_title_tv);
            goodsPriceTv = itemView.findViewById(R.id.my_order_recycler_item_goods_price_tv);
            goodsOnlyCountTv = itemView.findViewById(R.id.my_order_recycler_item_goods_only_count_tv);
            moreGoodsPriceTv = itemView.findViewById(R.id.my_order_recycler_item_more_goods_price_tv);
            goodsMoreCountTv = itemView.findViewById(R.id.my_order_recycler_item_goods_more_count_tv);
            goodsStatusLeftTv = itemView.findViewById(R.id.my_order_recycler_item_goods_status_left_tv);
            goodsStatusRightTv = itemView.findViewById(R.id.my_order_recycler_item_goods_status_right_tv);
            goodsIconIv = itemView.findViewById(R.id.my_order_recycler_item_goods_icon_iv);
            goodsServerTv = itemView.findViewById(R.id.my_order_recycler_item_goods_server_tv);
            moreGoodsRecyclerView = itemView.findViewById(R.id.my_order_recycler_item_more_goods_recyclerView);
            // The thumbnail strip's horizontal layout manager is set once per holder here, so each
            // binding only swaps its adapter.
            moreGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

}
