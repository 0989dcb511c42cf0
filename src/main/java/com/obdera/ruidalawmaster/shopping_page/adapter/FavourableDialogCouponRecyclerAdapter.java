/*
 * Lists the coupons offered on a product page inside a dialog, with a claim button on each row
 * that reports taps through an ItemClickListener. setCoupons supplies the list. Binding builds an
 * HTML title with label images taken from the fit-product codes, then fills in the amount,
 * spending threshold, expiry and the received and stackable markers. The listener can be set or
 * replaced at any time because it is read only at the moment a button is tapped.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ProductDetailInfo;

import java.math.BigDecimal;
import java.util.List;

// 商品详情页优惠券弹窗
public class FavourableDialogCouponRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Null until setCoupons is called; getItemCount returns 0 while it is null.
     */
    private List<ProductDetailInfo.Result.CouponList> coupons;
    /**
     * Optional: while it is null, taps on the right button do nothing.
     */
    private ItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCouponViewHolder always returns a
        // CollectionCenterViewHolder.
        bindCouponItem((CollectionCenterViewHolder) holder,position);
    }

    public CollectionCenterViewHolder createCouponViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_detail_coupon_recycler_item_layout, parent, false);
        return new CollectionCenterViewHolder(view);
    }

    public void bindCouponItem(CollectionCenterViewHolder holder, int position){
        // A null entry returns before any view is set, so the recycled holder keeps its earlier
        // content.
        ProductDetailInfo.Result.CouponList couponList = coupons.get(position);
        if (couponList == null){
            return ;
        }

        // 按适用商品类型拼接标签图片
        String fitProduct = couponList.getFitProduct();

        TextBuilder.TextChainBuilder textChainBuilder = TextBuilder.create();

        // Uses the same label-code scheme: each character "1" to "5" adds one image tag, other
        // characters add nothing. For example "25" puts the images for codes 2 and 5 before the
        // name.
        if (!TextUtils.isEmpty(fitProduct)) {
            for (int i = 0; i < fitProduct.length(); i++) {
                String s = String.valueOf(fitProduct.charAt(i));
                switch (s) {
                    case "1":
                        textChainBuilder.append("<img src=\"").appendImage(R.mipmap.youhuiquan_label_tongyong).append("\"/> ");
                        break;
                    case "2":
                        textChainBuilder.append("<img src=\"").appendImage(R.mipmap.youhuiquan_label_zhibo).append("\"/> ");
                        break;
                    case "3":
                        textChainBuilder.append("<img src=\"").appendImage(R.mipmap.youhuiquan_label_mianshou).append("\"/> ");
                        break;
                    case "4":
                        textChainBuilder.append("<img src=\"").appendImage(R.mipmap.youhuiquan_label_tushu).append("\"/> ");
                        break;
                    case "5":
                        textChainBuilder.append("<img src=\"").appendImage(R.mipmap.youhuiquan_label_zhiding).append("\"/> ");
                        break;

                }

            }
        }

        holder.titleTv .setText(Html.fromHtml(textChainBuilder.append(couponList.getName()).build(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                // src is the text that appendImage wrote, read back as an integer resource id.
                int id = Integer.parseInt(source);
                Drawable d = ContextCompat.getDrawable(holder.itemView.getContext(), id);
                // Bounds are the drawable's intrinsic width and height, so each label keeps its
                // own size within the line.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null));
        // The amount goes through divideToInt with divisor "1", scale 0 and half-up rounding; the
        // 0.4 relative size covers index 0 to 1, which is the ￥ sign.
        SpannableStringBuilder spannableStringBuilder = SpannableTextBuilder.from(TextBuilder.create().append("￥").append(CommonUtils.divideToInt((String.valueOf(couponList.getSubtractMoney())), "1", 0, BigDecimal.ROUND_HALF_UP)).build(), holder.itemView.getContext()).setRelativeSize(0.4f).setStart(0).setEnd(1).build();

        holder.priceTv.setText(spannableStringBuilder);
        // satisfyMoney has to be a numeric string, because parseFloat is applied directly; a value
        // of 0 hides the threshold, and any other value shows 满N元可用.
        boolean isSatisfyMoney = Float.parseFloat(couponList.getSatisfyMoney()) == 0;
        if (isSatisfyMoney){
            holder.manJianPriceTv.setVisibility(View.GONE);
        }else {
            holder.manJianPriceTv.setVisibility(View.VISIBLE);
            holder.manJianPriceTv.setText(TextBuilder.create().append("满").append(CommonUtils.divideToInt(String.valueOf(couponList.getSatisfyMoney()), "1", 0, BigDecimal.ROUND_HALF_UP)).append("元可用").build());
        }

        // A received coupon shows its expiry, selects the right button and shows the received
        // badge; otherwise the button is unselected and the badge is hidden.
        boolean isGet = couponList.getIsGet();
        if (isGet){
            holder.timeTv.setText(couponList.getExpiryDate());
            holder.rightButtonIv.setSelected(true);
            holder.alreadyReceiveIv.setVisibility(View.VISIBLE);
        }else {
            holder.rightButtonIv.setSelected(false);
            holder.alreadyReceiveIv.setVisibility(View.GONE);
            // 有效期为空时不设置文字
            if (!TextUtils.isEmpty(couponList.getExpiryDate())){
                holder.timeTv.setText(TextBuilder.create().append(couponList.getExpiryDate()).build());
            }
        }

        // Only stackable coupons show the overlay badge; every other row hides it so a recycled
        // view does not keep it.
        boolean isAllowStackable = couponList.getIsAllowStackable();
        if (isAllowStackable){
            holder.overlyingIv.setVisibility(View.VISIBLE);
        }else {
            holder.overlyingIv.setVisibility(View.GONE);
        }

        // A new listener is created on each bind and captures this holder, replacing the one from
        // the holder's previous row.
        holder.rightButtonIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position is read at tap time rather than bind time, so it follows later
                    // moves; RecyclerView gives NO_POSITION (-1) if the item has been removed.
                    listener.onItemClick(v,holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Keeps the passed list reference and redraws every row.
     */
    public void setCoupons(List<ProductDetailInfo.Result.CouponList> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated product-detail coupon layout.
     */
    public static class CollectionCenterViewHolder extends RecyclerView.ViewHolder{
        private final TextView priceTv;
        private final TextView manJianPriceTv;
        private final TextView titleTv;
        private final TextView timeTv;
        private final ImageView rightButtonIv;
        private final ImageView alreadyReceiveIv;
        private final ImageView overlyingIv;
        public CollectionCenterViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.collection_center_adapter_item_price_tv);
            manJianPriceTv = itemView.findViewById(R.id.collection_center_adapter_item_man_jian_price_tv);
            titleTv = itemView.findViewById(R.id.collection_center_adapter_item_title_tv);
            timeTv = itemView.findViewById(R.id.collection_center_adapter_item_time_tv);
            rightButtonIv = itemView.findViewById(R.id.collection_center_adapter_item_right_button_iv);
            alreadyReceiveIv = itemView.findViewById(R.id.collection_center_adapter_item_already_receive_iv);
            overlyingIv = itemView.findViewById(R.id.collection_center_adapter_item_overlying_iv);
        }
    }

    /**
     * Can be called before or after setCoupons, since the bound click handlers read this field
     * only when a tap happens.
     */
    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
}
