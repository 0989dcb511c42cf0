/*
 * Shows the provinces as rows of names and reports which row is tapped. setProvinceList supplies
 * the list and setListeners supplies the callbacks. bindItem writes the province name and sets the
 * row's selected state from the province's select flag. A tap goes to the picker's province
 * callback with the province, then to the generic listener with the view and position.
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

public class AddressProvinceRecyclerAdapter extends RecyclerView.Adapter {


    /**
     * Null until setProvinceList; getItemCount turns null into zero rows.
     */
    private List<GetLocationInfo.ResultBean> provinceList;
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
        holder.nameView.setText(provinceList.get(position).getProvinceName());

        // Setting selected in both branches clears a highlight left on a recycled holder by an
        // earlier province.
        if (provinceList.get(position).isSelectFlag()) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectListener) {
                    // Uses the binding position read at tap time, not the position passed to
                    // bindItem.
                    selectListener.onProvinceItemClick(provinceList.get(holder.getBindingAdapterPosition()));
                }
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return provinceList == null ? 0 : provinceList.size();
    }

    /**
     * Stores the caller's list by reference and rebinds every row, so later changes to select
     * flags in that list show only after another call.
     */
    public void setProvinceList(List<GetLocationInfo.ResultBean> provinceList) {
        this.provinceList = provinceList;
        this.notifyDataSetChanged();
    }

    public void setListeners(LocationPickerListener selectListener, ItemClickListener itemClickListener) {
        this.selectListener = selectListener;
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.study_create_address_recycler_item_tv);
        }
    }
}
