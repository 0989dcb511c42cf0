/*
 * Shows the user's coupons as RecyclerView rows: setCoupons stores the list and refreshes,
 * getItemCount sizes the list from it, and onCreateViewHolder and onBindViewHolder hand off to
 * createCouponViewHolder and bindCouponItem. Binding builds an HTML title that puts a label image
 * for each applicable-product code in front of the coupon name. It then fills in the amount, the
 * spending threshold, the expiry text, the stackable badge and a usage-info text that the user can
 * expand or collapse. The expanded state is kept only in each row's views, so every bind sets it
 * back to collapsed.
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
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.view.text.view.TagTextView;

import java.math.BigDecimal;
import java.util.List;

// 我的优惠券列表布局item
public class CouponHistoryAdapter extends RecyclerView.Adapter{
    /**
     * Backing list, null until setCoupons is called, and getItemCount reports 0 while it is null;
     * null entries are passed over when binding.
     */
    private List<CouponListBean.Result> coupons;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCouponViewHolder is the only place holders are made here,
        // and it always returns VH.
        bindCouponItem((VH) holder,position);
    }

    /**
     * Stores the passed list reference as is and redraws every row, so later edits to that list
     * show only after another notify call.
     */
    public void setCoupons(List<CouponListBean.Result> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public VH createCouponViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coupon_history_recycler_item_layout, parent, false);
        return new VH(view);
    }

    public void bindCouponItem(VH holder, int position){
        CouponListBean.Result result = coupons.get(position);
        // A null entry returns before any view is touched, so the holder keeps whatever its
        // previous row set.
        if (result == null){
            return ;
        }
        // 按适用商品类型拼接标签图片
        String fitProduct = result.getFitProduct();

        TextBuilder.TextChainBuilder textChainBuilder = TextBuilder.create();

        // Each character of fitProduct is one label code: "1" to "5" each add one image tag, any
        // other character adds nothing, and a repeated code adds its image again. For example "13"
        // gives the images for codes 1 and 3, followed by the name.
        if (!TextUtils.isEmpty(fitProduct)) {
            for (int i = 0; i < fitProduct.length(); i++) {
                String s = String.valueOf(fitProduct.charAt(i));
                switch (s) {
                    case "1":
                        // The tag's src is whatever appendImage writes; the ImageGetter below
                        // reads it back with Integer.parseInt, so it must come out as a plain
                        // integer resource id.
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

        // The name is appended after the image tags and parsed as HTML along with them, so markup
        // characters in a name are treated as markup rather than shown as text.
        holder.titleTv .setText(Html.fromHtml(textChainBuilder.append(result.getName()).build(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                int id = Integer.parseInt(source);
                Drawable d = ContextCompat.getDrawable(holder.itemView.getContext(), id);
                // Width stays intrinsic while the height is the intrinsic height plus 2 pixels.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight() + 2);
                return d;
            }
        }, null));
        // The amount goes through divideToInt with divisor "1", scale 0 and half-up rounding; the
        // 0.4 relative size spans index 0 to 1, which covers only the leading ￥ character.
        SpannableStringBuilder spannableStringBuilder = SpannableTextBuilder.from(TextBuilder.create().append("￥").append(CommonUtils.divideToInt((String.valueOf(result.getSubtractMoney())), "1", 0, BigDecimal.ROUND_HALF_UP)).build(), holder.itemView.getContext()).setRelativeSize(0.4f).setStart(0).setEnd(1).build();

        holder.priceTv.setText(spannableStringBuilder);

        // satisfyMoney is a numeric string: "0", "0.0" or a missing value hides the threshold
        // text; it is parsed with parseFloat as in the product-detail adapter.
        boolean isSatisfyMoney = TextUtils.isEmpty(result.getSatisfyMoney()) || Float.parseFloat(result.getSatisfyMoney()) == 0;
        if (isSatisfyMoney){
            holder.manJianPriceTv.setVisibility(View.GONE);
        }else {
            holder.manJianPriceTv.setVisibility(View.VISIBLE);
            holder.manJianPriceTv.setText(TextBuilder.create().append("满").append(CommonUtils.divideToInt(String.valueOf(result.getSatisfyMoney()), "1", 0, BigDecimal.ROUND_HALF_UP)).append("元可用").build());
        }

        // The expiry string is shown exactly as the entity returns it.
        holder.timeTv.setText(result.getExpiryDate());

        // The received badge is hidden on every row of this list.
        holder.alreadyReceiveIv.setVisibility(View.GONE);

        boolean isAllowStackable = result.getIsAllowStackable();
        if (isAllowStackable){
            holder.overlyingIv.setVisibility(View.VISIBLE);
        }else {
            holder.overlyingIv.setVisibility(View.GONE);
        }

        // The usage text is filled on every bind but starts hidden; it appears only after
        // detailInfoTv is tapped.
        holder.collectionUseInfoTv.setText(result.getInfo());
        holder.detailInfoTv.setSelected(false);
        holder.collectionUseInfoTv.setVisibility(View.GONE);

        // A new listener is set on each bind. The expanded state lives only in the view's selected
        // flag, so it is reset to collapsed when binding.
        holder.detailInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag serves as the expanded flag: selected means the usage text is
                // visible, and each tap flips both together.
                if (holder.detailInfoTv.isSelected()){
                    holder.detailInfoTv.setSelected(false);
                    holder.collectionUseInfoTv.setVisibility(View.GONE);
                }else {
                    holder.detailInfoTv.setSelected(true);
                    holder.collectionUseInfoTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Looks up each subview once when a row is inflated; the ids must exist in the coupon history
     * layout or the fields stay null.
     */
    public static class VH extends RecyclerView.ViewHolder{
        private final TextView priceTv;
        private final TextView manJianPriceTv;
        private final TextView titleTv;
        private final TextView timeTv;
        private final TextView detailInfoTv;
        private final TagTextView collectionUseInfoTv;
        private final ImageView alreadyReceiveIv;
        private final ImageView overlyingIv;
        public VH(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.coupon_history_adapter_item_price_tv);
            manJianPriceTv = itemView.findViewById(R.id.coupon_history_adapter_item_man_jian_price_tv);
            titleTv = itemView.findViewById(R.id.coupon_history_adapter_item_title_tv);
            timeTv = itemView.findViewById(R.id.coupon_history_adapter_item_time_tv);
            detailInfoTv = itemView.findViewById(R.id.coupon_history_adapter_item_detail_info_tv);
            collectionUseInfoTv = itemView.findViewById(R.id.coupon_history_adapter_item_collection_use_info_tv);
            alreadyReceiveIv = itemView.findViewById(R.id.coupon_history_adapter_item_already_receive_iv);
            overlyingIv = itemView.findViewById(R.id.coupon_history_adapter_item_overlying_iv);
        }
    }
}
