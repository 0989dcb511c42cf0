/*
 * Shows the user's coupons: setCoupons stores the list and refreshes it, and bindItem builds each
 * card. The title is assembled as an HTML string in which each product-type code in fitProduct
 * becomes an img tag carrying a drawable resource id. Html.fromHtml then renders that string with
 * an ImageGetter that turns each id back into a drawable. Each card also shows the discount, the
 * minimum spend, the expiry date with a near-expiry badge, a stackable flag and a usage note that
 * expands on tap. Taps on the use button go to the ItemClickListener together with the holder's
 * current position.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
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
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.DateUtils;
import com.obdera.ruidalawmaster.mine_page.model.entity.CouponListBean;
import com.view.text.view.TagTextView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 作用: 我的优惠券
 */
public class MyCouponListAdapter extends RecyclerView.Adapter<MyCouponListAdapter.CouponListViewHolder> {

    // 优惠券数据
    private List<CouponListBean.Result> coupons;
    // Item 内部监听
    private ItemClickListener itemListener;

    @Override
    public void onBindViewHolder(@NonNull CouponListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public CouponListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * 初始ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public CouponListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // 初始化布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_collection_center_recycler_item_layout, parent, false);
        return new CouponListViewHolder(view);
    }

    /**
     * Item绑定数据
     *
     * @param holder
     */
    public void bindItem(CouponListViewHolder holder, int position) {

        // A null entry returns before any view of the holder is set.
        CouponListBean.Result data = coupons.get(position);
        if (data == null) {
            return;
        }

        // 获取优惠券标签
        String fitProduct = data.getFitProduct();

        // 标签
        TextBuilder.TextChainBuilder labelBuilder = TextBuilder.start();

        // An empty or null fitProduct adds no labels, so the title is just the coupon name.
        if (!TextUtils.isEmpty(fitProduct)) {

            // Each character is one code: "1" to "5" each add an image tag plus a space, any other
            // character is skipped, and repeated codes add repeated labels. For example, "31" puts
            // youhuiquan_label_mianshou, then youhuiquan_label_tongyong, before the name.
            for (int i = 0; i < fitProduct.length(); i++) {

                String s = String.valueOf(fitProduct.charAt(i));

                switch (s) {
                    case "1": {
                        // The src carries the resource id as a decimal integer, which getDrawable
                        // parses back into an int below.
                        labelBuilder.append("<img src=\"")
                                .append(R.mipmap.youhuiquan_label_tongyong)
                                .append("\"/>").append(" ");
                        break;
                    }
                    case "2": {
                        labelBuilder.append("<img src=\"")
                                .append(R.mipmap.youhuiquan_label_zhibo)
                                .append("\"/>").append(" ");
                        break;
                    }
                    case "3": {
                        labelBuilder.append("<img src=\"")
                                .append(R.mipmap.youhuiquan_label_mianshou)
                                .append("\"/>").append(" ");
                        break;
                    }
                    case "4": {
                        labelBuilder.append("<img src=\"")
                                .append(R.mipmap.youhuiquan_label_tushu)
                                .append("\"/>").append(" ");
                        break;
                    }
                    case "5": {
                        labelBuilder.append("<img src=\"")
                                .append(R.mipmap.youhuiquan_label_zhiding)
                                .append("\"/>").append(" ");
                        break;
                    }
                }
            }
        }

        // 优惠券说明
        holder.titleTv.setText(Html.fromHtml(labelBuilder.append(data.getName()).build(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // 获取需要用到的图片。
                // source即为图片资源id
                // 将String类型转为int类型
                int drawableId = Integer.parseInt(source);
                // The ids come from the tags built above, so parsing succeeds for them; the coupon
                // name, appended after the tags, goes through the same HTML parsing.
                Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), drawableId);
                // Uses the drawable's own size with the height raised by 2 pixels; a drawable
                // returned without bounds would draw at zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() + 2);
                return drawable;  //返回要显示的图片
            }
        }, null));

        // 优惠券减金额

        String subtractMoney = String.valueOf(CommonUtils.divideToInt(String.valueOf(data.getSubtractMoney()), "1", 0, BigDecimal.ROUND_HALF_UP));

        // The "￥" sign and the amount form one string styled by SpannableTextBuilder with relative
        // size 0.4, colour value 0 and bold. The amount is getSubtractMoney turned into a string
        // and passed to CommonUtils.divideToInt with divisor "1", scale 0 and ROUND_HALF_UP.
        SpannableStringBuilder spannableString = SpannableTextBuilder.from(TextBuilder.start()
                .append("￥").append(subtractMoney)
                .build(), holder.itemView.getContext())
                .setRelativeSize(0.4f)
                .setForegroundColor(0)
                .setStyle(Typeface.BOLD)
                .build();
        holder.priceTv.setText(spannableString);

        // 优惠券满减金额
        double satisfyMoney = Double.parseDouble(data.getSatisfyMoney());
        // A threshold of 0 means the coupon has no minimum spend, so that line is hidden.
        // getSatisfyMoney() must be a numeric string, or parseDouble throws.
        if (satisfyMoney == 0) {
            holder.manJianPriceTv.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are reused; otherwise a row with
            // a threshold could stay hidden after showing a coupon without one.
            holder.manJianPriceTv.setVisibility(View.VISIBLE);
            // The threshold goes through divideToInt with the same arguments as the discount, so
            // both amounts are formatted alike.
            holder.manJianPriceTv.setText(TextBuilder.start()
                    .append("满")
                    .append(CommonUtils.divideToInt(data.getSatisfyMoney(), "1", 0, BigDecimal.ROUND_HALF_UP))
                    .append("元可用")
                    .build());
        }

        // 立即使用按钮
        holder.rightButtonIv.setSelected(true);

        // 优惠券过期的时间
        holder.timeTv.setText(data.getExpiryDate());
        // 时间戳相差天数（<4天就展示即将过期）
        long overdueDateTime = DateUtils.parseDate(data.getExpiryDate());

        // The parsed expiry time is passed first and the current time second.
        long day = DateUtils.daysBetween(overdueDateTime, System.currentTimeMillis());

        // Both branches set visibility, so a recycled holder never keeps the badge from another
        // coupon.
        if (day <= 3) {
            holder.alreadyReceiveIv.setVisibility(View.VISIBLE);
            // 即将过期
            holder.alreadyReceiveIv.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.person_coupons_lab_expired));
        } else {
            holder.alreadyReceiveIv.setVisibility(View.GONE);
        }

        // 优惠券是否可叠加
        if (data.getIsAllowStackable()) {
            // Set in both branches for the same reuse reason as the badge above.
            holder.overlyingIv.setVisibility(View.VISIBLE);
        } else {
            holder.overlyingIv.setVisibility(View.GONE);
        }

        // 优惠券的使用说明
        holder.tagInfoTv.setText(data.getInfo());
        // Each bind collapses the note, so a recycled holder never opens with the previous
        // coupon's note expanded.
        holder.detailInfoTv.setSelected(false);
        holder.tagInfoTv.setVisibility(View.GONE);
        // 点击查看详情点击事件
        holder.detailInfoTv.setOnClickListener(new View.OnClickListener() {
            // The detail button's selected state doubles as the expand flag, and it is flipped
            // together with the note's visibility so the two always agree.
            @Override
            public void onClick(View v) {
                // 判断当前是否已处于选中的状态
                if (holder.detailInfoTv.isSelected()) { // 已选中
                    holder.detailInfoTv.setSelected(false);
                    holder.tagInfoTv.setVisibility(View.GONE);
                } else { // 未选中
                    holder.detailInfoTv.setSelected(true);
                    holder.tagInfoTv.setVisibility(View.VISIBLE);
                }
            }
        });

        // 点击 “立即使用” 去使用优惠券
        holder.rightButtonIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null until setOnItemClickListener is called, and the
                // position is read at tap time rather than captured at bind.
                if (itemListener != null) {
                    itemListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    /**
     * 设置适配器数据
     *
     * @param list
     */
    public void setCoupons(List<CouponListBean.Result> list) {
        // Keeps the caller's list by reference and rebinds every visible card.
        this.coupons = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    /**
     * Item 条目监听事件
     *
     * @param listener
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        // Read on every tap, so a listener set after binding still takes effect.
        this.itemListener = listener;
    }

    /**
     * 每个条目 ViewHolder
     */
    public static class CouponListViewHolder extends RecyclerView.ViewHolder {

        // 优惠券减价格
        private final TextView priceTv;
        // 优惠券满减价格
        private final TextView manJianPriceTv;
        // 优惠券使用标题
        private final TextView titleTv;
        // 优惠券过期时间
        private final TextView timeTv;
        // 立即领取、立即使用、不可领取等按钮
        private final ImageView rightButtonIv;
        // 角标（即将过期）
        private final ImageView alreadyReceiveIv;
        // 可叠加标志
        private final ImageView overlyingIv;
        // 使用说明
        public final TagTextView tagInfoTv;
        // 查看详情
        public final TextView detailInfoTv;

        /**
         * Looks up each view once per holder; tagInfoTv and detailInfoTv are public, while the
         * other fields are private.
         */
        public CouponListViewHolder(@NonNull View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.collection_center_adapter_item_price_tv);
            manJianPriceTv = itemView.findViewById(R.id.collection_center_adapter_item_man_jian_price_tv);
            titleTv = itemView.findViewById(R.id.collection_center_adapter_item_title_tv);
            timeTv = itemView.findViewById(R.id.collection_center_adapter_item_time_tv);
            rightButtonIv = itemView.findViewById(R.id.collection_center_adapter_item_right_button_iv);
            alreadyReceiveIv = itemView.findViewById(R.id.collection_center_adapter_item_already_receive_iv);
            overlyingIv = itemView.findViewById(R.id.collection_center_adapter_item_overlying_iv);
            tagInfoTv = itemView.findViewById(R.id.collection_center_adapter_item_collection_use_info_tv);
            detailInfoTv = itemView.findViewById(R.id.collection_center_adapter_item_detail_info_tv);
        }
    }
}
