/*
 * Shows the products of one cart group as rows with a selection icon, image, title, subtitle, ¥
 * price, optional estimated price and a quantity stepper. setCartItems stores the list and redraws
 * all rows, and each bind picks the off-sale or on-sale look from isStopSale. Row taps open the
 * product detail page. Taps on the selection icon post a NotifyCartData event through EventBus
 * instead of changing the row, so the checked state changes only when the owner passes in a new
 * list.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.common.widget.StackingImageView;
import com.obdera.ruidalawmaster.shopping_page.util.ProductDetailNavigator;
import com.obdera.ruidalawmaster.shopping_page.model.entity.GetCartListBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.NotifyCartData;
import com.obdera.ruidalawmaster.shopping_page.widget.AdditionAndSubtractView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车图书recyclerView适配器
 */
public class ShoppingCartBookViewAdapter extends RecyclerView.Adapter {

    private List<GetCartListBean.ResultBean.CartListBean.ListBean> cartItems;

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public ShoppingCartBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart_book_view_item_layout, parent, false);
        return new ShoppingCartBookViewHolder(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder shoppingCartBookViewHolder, int position) {

        // A null entry binds nothing and leaves the holder as it was.
        GetCartListBean.ResultBean.CartListBean.ListBean item = cartItems.get(position);
        if (item == null) {
            return;
        }
        ShoppingCartBookViewHolder holder = (ShoppingCartBookViewHolder) shoppingCartBookViewHolder;


        //判断是否下架  下架后隐藏数量控件 不能修改数量
        if (item.isStopSale()) {
            // Off-sale items hide the stepper and use a fixed unselected drawable instead of the
            // selector, so no checked state is shown; the image load passes gouwuche_bg as the
            // placeholder.
            holder.countView.setVisibility(View.GONE);
            holder.selectIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.shopping_cart_no_select));
            holder.productIcon.loadImageWithPlaceholder(item.getProductImg(), R.mipmap.gouwuche_bg, 8);

        } else {
            holder.countView.setVisibility(View.VISIBLE);
            // The selector drawable is set again here because a recycled holder may still carry
            // the off-sale drawable.
            holder.countView.setCount(item.getNum(), item.getMaxBuyNum());
            holder.countView.setProductId(String.valueOf(item.getProductID()));
            holder.selectIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.select_coupon_choose_selector));
            holder.productIcon.loadImage(item.getProductImg(), 8);
            // The click handler below reads this selected state back to choose the value it posts.
            holder.selectIcon.setSelected(item.isChecked());
        }

        //显示标题
        holder.titleView.setText(item.getProductName());

        //显示子标题
        holder.subTitleView.setText(item.getSecondTitle());

        //显示价格
        String price = TextBuilder
                .create()
                .append("¥")
                .append(item.getPrice())
                .build();
        // Only the character at index 0, the ¥, is drawn at 0.6 of the text size: a price of 39.9
        // becomes ¥39.9 with just the ¥ shrunk.
        CharSequence priceStr = SpannableTextBuilder.with(price, holder.itemView.getContext()).setRelativeSize(0.6f).setStart(0).setEnd(1).create();
        holder.priceView.setText(priceStr);

        //有预估到手价时显示预估价格 并改变价格颜色
        if (TextUtils.isEmpty(item.getTheirPrice())) {
            // isEmpty treats null and "" alike; the text is cleared and the color reset so a
            // recycled row shows no stale estimate.
            holder.predictPriceView.setVisibility(View.GONE);
            holder.predictPriceView.setText("");
            holder.priceView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF7A3E));
        } else {
            // An estimate of 29.9 shows 预估到手价¥29.9 and switches the main price to color_323233.
            holder.predictPriceView.setVisibility(View.VISIBLE);
            holder.predictPriceView.setText(TextBuilder.create().append("预估到手价¥").append(item.getTheirPrice()).build());
            holder.priceView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_323233));
        }


        //跳转商品详情
        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off-sale rows show a toast instead of opening the detail page.
                if (item.isStopSale()) {
                    ToastUtil.showToast(holder.itemView.getContext(), "商品已下架，无法访问");
                } else {
                    ProductDetailNavigator.startProductDetail(holder.itemView.getContext(), String.valueOf(item.getProductID()));
                }
            }
        });


        //勾选事件
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已下架商品点击无效
                if (item.isStopSale()) {
                    return;
                }
                // The posted value is the opposite of the icon's state: selected sends "false" and
                // unselected sends "true"; the icon itself is not toggled here.
                if (holder.selectIcon.isSelected()) {
                    notifyCartChanged(String.valueOf(item.getProductID()), "false");
                } else {
                    notifyCartChanged(String.valueOf(item.getProductID()), "true");
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return cartItems == null ? 0 : cartItems.size();
    }


    /**
     * Looks up each child view once; the ids must exist in the item layout or the field is null.
     */
    public static class ShoppingCartBookViewHolder extends RecyclerView.ViewHolder {

        private final ImageView selectIcon;//勾选图标
        private final StackingImageView productIcon;//商品图标
        private final AdditionAndSubtractView countView;//数量View
        private final TextView titleView;//标题
        private final TextView subTitleView;//副标题
        private final TextView priceView;//价格
        private final TextView predictPriceView;//预估价格
        private final RelativeLayout selectLayout;//点击跳转详情
        public ShoppingCartBookViewHolder(@NonNull View itemView) {
            super(itemView);

            selectIcon = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_select_iv);
            productIcon = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_icon_iv);
            countView = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_addition_subtractView
            );
            titleView = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_title_tv);
            subTitleView = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_sub_title_tv);
            priceView = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_price_tv);
            predictPriceView = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_predict_price_tv);
            selectLayout = itemView.findViewById(R.id.shopping_cart_book_view_adapter_item_select_layout);
        }
    }


    /*
     * 设置数据并刷新列表
     * */
    public void setCartItems(List<GetCartListBean.ResultBean.CartListBean.ListBean> cartItems) {
        // Keeps the list by reference and redraws every row.
        this.cartItems = cartItems;
        notifyDataSetChanged();
    }


    /*
     * 购物车单个商品勾选状态改变  通过EventBus通知购物车刷新
     * */
    public void notifyCartChanged(String productIDs, String isChecked) {
        // Event type 1 carries the checked flag as a "true" or "false" string and the product id
        // as productIDs.
        NotifyCartData data = new NotifyCartData();
        data.setEventType(1);
        data.setIsChecked(isChecked);
        data.setProductIDs(productIDs);

        // Only EventBus subscribers registered for the tag shopping_cart_refresh_data receive it.
        EventBus.getDefault().post(data, "shopping_cart_refresh_data");
    }
}
