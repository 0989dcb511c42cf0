/*
 * Shows the areas of one city as rows of names and reports which row is tapped. The owner supplies
 * the area list with setAreaList and both callbacks with setListeners. RecyclerView's create and
 * bind calls go to createItemViewHolder and bindItem. Each row's selected state follows the item's
 * select flag. A tap first passes the tapped area to the picker listener, then passes the row view
 * and position to the generic click listener.
 */
package com.obdera.ruidalawmaster.mine_page.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.mine_page.callback.LocationPickerListener;
import com.obdera.ruidalawmaster.mine_page.model.entity.GetLocationInfo;

import java.util.List;

public class AddressAreaRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Null until setAreaList is called; getItemCount treats null as zero rows.
     */
    private List<GetLocationInfo.ResultBean.CityListBean.AreaListBean> areaList;
    private LocationPickerListener selectListener;
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.create_address_recycler_item_layout, null);

        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        holder.nameView.setText(areaList.get(position).getAreaName());
        // Both branches are needed because holders are reused: without the else, a recycled row
        // that once showed a selected area would stay selected.
        if (areaList.get(position).isSelectFlag()) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectListener) {
                    // The position is read when the tap happens, not taken from the bind-time
                    // argument, so it matches the row's current place in the list.
                    selectListener.onAreaItemClick(areaList.get(holder.getBindingAdapterPosition()));
                }
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(holder.itemView, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return areaList == null ? 0 : areaList.size();
    }

    /**
     * Keeps the caller's own list and redraws every row, so after changing select flags inside
     * that list the owner must call this again for rows to update.
     */
    public void setAreaList(List<GetLocationInfo.ResultBean.CityListBean.AreaListBean> areaList) {
        this.areaList = areaList;
        this.notifyDataSetChanged();
    }

    public void setListeners(LocationPickerListener selectListener, ItemClickListener itemClickLister) {
        this.selectListener = selectListener;
        this.itemClickListener = itemClickLister;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.study_create_address_recycler_item_tv);
        }
    }
}
