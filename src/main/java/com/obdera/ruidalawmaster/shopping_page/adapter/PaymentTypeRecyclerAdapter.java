/*
 * Lists the available payment methods, each with a name, an icon and a selection marker. Entries
 * come in through setItems with each isSelect flag already decided, and binding only reflects that
 * flag. A tap reports the row position to the ItemClickListener, so the marker moves only after
 * the flags change and the list is redrawn.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.shopping_page.model.entity.PaymentTypeInfo;

import java.util.ArrayList;

/**
 * 支付方式列表适配器
 */
public class PaymentTypeRecyclerAdapter extends RecyclerView.Adapter<PaymentTypeRecyclerAdapter.PaymentViewHolder> {

    /**
     * Held by reference; null means zero rows.
     */
    private ArrayList<PaymentTypeInfo> items;
    private ItemClickListener itemClickListener;

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_recycler_item_layout, parent, false);
        return new PaymentViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        PaymentTypeInfo paymentTypeInfo = items.get(position);
        if (paymentTypeInfo == null) {
            return;
        }
        // 支付类型名称
        holder.typeNameTv.setText(paymentTypeInfo.getPayName());
        // 支付类型图标
        String payId = paymentTypeInfo.getPayId();
        // Icons are chosen by an exact match on the payId string; any other ID sets no icon, so a
        // recycled row keeps the icon it showed before.
        switch (payId) {
            // 微信支付
            case "wxpay_app":
                ImageUtils2.loadResourceImage(holder.iconIv, R.mipmap.shouyintai_weixin);
                break;
            // 支付宝
            case "alipay_app":
                ImageUtils2.loadResourceImage(holder.iconIv, R.mipmap.shouyintai_zhifubao);
                break;
        }
        // 选择支付方式
        holder.selectIconIv.setSelected(paymentTypeInfo.isSelect());
        // 点击效果
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the holder's position at tap time; nothing here changes isSelect.
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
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

    // 给适配器设置数据
    public void setItems(ArrayList<PaymentTypeInfo> items) {
        // Replaces the list reference and redraws every row, which is how a changed selection
        // becomes visible.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 支付方式ViewHolder
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        // 图标
        private final ImageView iconIv;
        // 选择
        private final ImageView selectIconIv;
        // 支付方式名称
        private final TextView typeNameTv;

        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.payment_recycler_item_icon_iv);
            selectIconIv = itemView.findViewById(R.id.payment_recycler_item_select_icon_iv);
            typeNameTv = itemView.findViewById(R.id.payment_recycler_item_type_name_tv);
        }

    }

}
