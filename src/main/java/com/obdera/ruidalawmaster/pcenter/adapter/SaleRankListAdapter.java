/*
 * Shows sales-ranking rows in a RecyclerView, each with a rank number, a name, a total sales
 * amount in ¥ and a circular avatar. setItems stores the list and redraws. onCreateViewHolder
 * inflates one row layout using the parent's layout params, and bindRankItem fills it from the
 * item at the same position.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.pcenter.model.entity.SaleRankListData;

import java.util.List;

public class SaleRankListAdapter extends RecyclerView.Adapter {
    private List<SaleRankListData.Result.SaleRankingList> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRankItem((ObNoteHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<SaleRankListData.Result.SaleRankingList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ObNoteHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pcenter_rank_list_item_layout, parent, false);
        return new ObNoteHolder(rootView);
    }

    public void bindRankItem(@NonNull ObNoteHolder holder, int position) {
        if (items != null) {
            SaleRankListData.Result.SaleRankingList item = items.get(position);
            holder.rankView.setVisibility(View.VISIBLE);
            // 设置排名
            int rank = position + 4;
            holder.rankView.setText(String.valueOf(rank));
            holder.nameView.setText(item.getName());
            // A null total shows as "¥0.00"; otherwise the value is shown as given, so "1200"
            // becomes "¥1200".
            holder.saleVolumeView.setText(TextBuilder.getInstance().append("¥").append(item.getAllPrice() == null ? "0.00" : item.getAllPrice()).build());
            // The avatar is drawn as a circle, with the mipmap resource passed as the default
            // image.
            ImageUtils2.loadCircleImage(holder.portraitView, item.getAvatar(), R.mipmap.mine_wd_morentouxiang);
        }

    }

    /**
     * Looks up the four child views once, when a row is inflated.
     */
    public static class ObNoteHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView saleVolumeView;
        private final TextView rankView;
        private final ImageView portraitView;
        public ObNoteHolder(@NonNull View rootView) {
            super(rootView);
            nameView = rootView.findViewById(R.id.pcenter_rank_item_name_tv);
            saleVolumeView = rootView.findViewById(R.id.pcenter_rank_item_sale_volume_tv);
            rankView = rootView.findViewById(R.id.pcenter_rank_item_rank_tv);
            portraitView = rootView.findViewById(R.id.pcenter_rank_item_portrait_iv);
        }
    }


}
