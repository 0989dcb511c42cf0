/*
 * Shows coupons for the user to pick from. Each row gets a title with label icons in front, an
 * amount, a minimum-spend condition, expiry and stackable marks, a selected state and a
 * collapsible detail text. The adapter never changes a coupon's chosen flag itself. Taps on the
 * select icon go to OnCouponSelectListener with the row's current position, and the owner is left
 * to update the list and call setCoupons or notify. The detail toggle's open state lives only on
 * the views.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;

import java.math.BigDecimal;
import java.util.List;

public class SelectCouponAdapter extends RecyclerView.Adapter {

    /**
     * Null until setCoupons; getItemCount returns 0 for null.
     */
    private List<CouponListBean.Result> coupons;
    /**
     * May be null; select taps are then ignored.
     */
    private OnCouponSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectCouponViewHolder viewHolder = (SelectCouponViewHolder) holder;
        bindCoupon(viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCouponHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return (coupons == null) ? 0 : coupons.size();
    }


    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the adapter position read at click time. Selection is drawn from the coupon's
     * isChoose flag, so the receiver must change the data and notify for the icon to update.
     */
    public interface OnCouponSelectListener {
        void onCouponSelected(int position);
    }


    public void setCoupons(List<CouponListBean.Result> list) {
        coupons = list;
        notifyDataSetChanged();
    }


    public SelectCouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_select_coupon_item_layout, parent, false);

        SelectCouponViewHolder holder = new SelectCouponViewHolder(itemView);
        return holder;
    }


    /**
     * Rebuilds every part of the row, so a recycled holder carries nothing over from an earlier
     * coupon.
     */
    public void bindCoupon(SelectCouponViewHolder holder, int position) {

        if (coupons == null) {
            return;
        }
        CouponListBean.Result result = coupons.get(position);
        if (result == null) {
            return;
        }
        //适用商品标签
        String fitProduct = result.getFitProduct();
        // The title is built as HTML: one img tag per recognised label, then the coupon name. For
        // example, fitProduct "13" gives two img tags followed by the name.
        TextBuilder.TextChainBuilder htmlBuilder = TextBuilder.create();

        if (!TextUtils.isEmpty(fitProduct)) {
            // Each character is checked on its own; only "1" to "5" add a tag, and any other
            // character adds nothing.
            for (int i = 0; i < fitProduct.length(); i++) {
                String c = String.valueOf(fitProduct.charAt(i));
                switch (c) {
                    case "1":
                        htmlBuilder.append("<img src=\"").append(R.mipmap.youhuiquan_label_tongyong)
                                .append("\"/> ");
                        break;
                    case "2":
                        htmlBuilder.append("<img src=\"").append(R.mipmap.youhuiquan_label_zhibo)
                                .append("\"/> ");
                        break;
                    case "3":
                        htmlBuilder.append("<img src=\"").append(R.mipmap.youhuiquan_label_mianshou)
                                .append("\"/> ");
                        break;
                    case "4":
                        htmlBuilder.append("<img src=\"").append(R.mipmap.youhuiquan_label_tushu)
                                .append("\"/> ");
                        break;
                    case "5":
                        htmlBuilder.append("<img src=\"").append(R.mipmap.youhuiquan_label_zhiding)
                                .append("\"/> ");
                        break;
                }
            }
        }
        // The ImageGetter turns each img src back into a drawable, which is how the labels appear
        // inline before the name.
        Spanned fromHtml = Html.fromHtml(htmlBuilder.append(result.getName())
                .build(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // parseInt succeeds because every src written above is an int resource ID.
                int sourceId = Integer.parseInt(source);
                Drawable drawable = ContextCompat.
                        getDrawable(holder.itemView.getContext(), sourceId);
                // The bounds use the drawable's own size, with the height raised by 2 pixels.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 2);
                return drawable;
            }
        }, null);

        // The Spanned holds the icons and the name together as one text.
        holder.titleView.setText(fromHtml);

        //金钱
        SpannableStringBuilder detailBuilder = SpannableTextBuilder.of(TextBuilder.create()
                .append("￥")
                .append(CommonUtils.divideToInt(String.valueOf(result.getSubtractMoney()), "1", 0, BigDecimal.ROUND_HALF_UP))
                .build(), holder.itemView.getContext())
                .relativeSize(0.4f)
                .color(0).style(Typeface.BOLD)
                .build();
        // The amount is "￥" followed by subtractMoney passed through divideToInt with divisor "1",
        // scale 0 and ROUND_HALF_UP. The ￥ part is then styled with relativeSize 0.4, color 0 and
        // bold.
        holder.priceView.setText(detailBuilder);

        //条件处理
        if (!TextUtils.isEmpty(result.getSatisfyMoney()) &&
                !"0".equals(result.getSatisfyMoney()) &&
                !"0.00".equals(result.getSatisfyMoney())) {
            // The condition shows unless satisfyMoney is empty or exactly "0" or "0.00"; "100.00",
            // for example, is passed to divideToInt and wrapped as 满…元可用.
            holder.conditionView.setVisibility(View.VISIBLE);
            holder.conditionView.setText(TextBuilder.create().append("满")
                    .append(CommonUtils.divideToInt(result.getSatisfyMoney(), "1", 0, BigDecimal.ROUND_HALF_UP))
                    .append("元可用").build());
        } else {
            holder.conditionView.setVisibility(View.GONE);
        }

        //设置过期标签
        if (result.getAboutExpiry()) {
            // Only coupons flagged getAboutExpiry get the expired label; all others hide it.
            holder.expireView.setVisibility(View.VISIBLE);
            holder.expireView.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.getContext(),
                            R.mipmap.person_coupons_lab_expired));
        } else {
            holder.expireView.setVisibility(View.GONE);
        }

        //选中状态
        holder.selectView.setSelected(result.isChoose());
        //可叠加  标签处理
        if (result.getIsAllowStackable()) {
            // The stackable mark follows getIsAllowStackable on every bind.
            holder.stackView.setVisibility(View.VISIBLE);
        } else {
            holder.stackView.setVisibility(View.GONE);
        }
        //详细信息
        holder.detailDescView.setText(result.getInfo());
        // Collapsed on every bind, together with the next line, so a recycled holder never keeps
        // an earlier coupon's open detail.
        holder.detailInfoView.setSelected(false);
        holder.detailDescView.setVisibility(View.GONE);
        //过期时间
        holder.timeView.setText(result.getExpiryDate());

        //详细信息点击事件
        holder.detailInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is kept only on the view, not on the coupon, so it is reset
                // to collapsed when binding.
                if (holder.detailInfoView.isSelected()) {
                    // The selected state of detailInfoView is the only open/closed flag, and each
                    // tap flips it along with the text's visibility.
                    holder.detailInfoView.setSelected(false);
                    holder.detailDescView.setVisibility(View.GONE);
                } else {
                    holder.detailInfoView.setSelected(true);
                    holder.detailDescView.setVisibility(View.VISIBLE);
                }
            }
        });

        //点击事件处理
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, taps do nothing.
                if (listener != null) {
                    // The position is read at click time, so it follows moves after binding;
                    // RecyclerView reports NO_POSITION (-1) when the holder is not bound to a
                    // position.
                    listener.onCouponSelected(holder.getBindingAdapterPosition());
                }
            }
        });

    }



    // --------------------------- ViewHolder ---------------------------


    public static class SelectCouponViewHolder extends RecyclerView.ViewHolder {

        //价格
        private final TextView priceView;
        //条件
        private final TextView conditionView;
        //标题
        private final TextView titleView;
        //过期时间
        private final TextView timeView;
        //详细信息
        private final TextView detailInfoView;
        //详细信息内容
        private final TextView detailDescView;
        //是否选定按钮
        private final ImageView selectView;
        //过期标签
        private final ImageView expireView;
        //可叠加标签
        private final ImageView stackView;


        /**
         * Every view is looked up once and kept in a final field.
         */
        public SelectCouponViewHolder(@NonNull View itemView) {
            super(itemView);

            priceView = itemView.findViewById(R.id.select_coupon_adapter_item_price_tv);
            conditionView = itemView.findViewById(R.id.select_coupon_adapter_item_condition_tv);
            titleView = itemView.findViewById(R.id.select_coupon_adapter_item_title_tv);
            timeView = itemView.findViewById(R.id.select_coupon_adapter_item_time_tv);
            detailInfoView = itemView.findViewById(R.id.select_coupon_adapter_item_detail_info_tv);
            detailDescView = itemView.findViewById(R.id.select_coupon_adapter_item_detail_info_desc_tv);
            selectView = itemView.findViewById(R.id.select_coupon_adapter_item_select_iv);
            expireView = itemView.findViewById(R.id.select_coupon_adapter_item_expire_iv);
            stackView = itemView.findViewById(R.id.select_coupon_adapter_item_laying_tv);
        }
    }

}
