/*
 * Shows the cities of one province as rows of names and reports which row is tapped. setCityList
 * supplies the list and setListeners supplies the callbacks. onBindViewHolder hands each row to
 * bindItem, which sets the name and the selected state from the city's select flag. A tap passes
 * the city to the picker's city callback first, then passes the tapped view and position to the
 * generic click listener.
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

public class AddressCityRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Null until setCityList; getItemCount reports zero while it is null, so no bind runs.
     */
    private List<GetLocationInfo.ResultBean.CityListBean> cityList;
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
        holder.nameView.setText(cityList.get(position).getCityName());

        // The row's selected state is set on every bind, true or false, so a reused holder never
        // keeps the highlight of the city it showed before.
        if (cityList.get(position).isSelectFlag()) {
            holder.nameView.setSelected(true);
        } else {
            holder.nameView.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != selectListener) {
                    // The city is looked up by the position at tap time, so the tapped row and the
                    // reported city stay in step.
                    selectListener.onCityItemClick(cityList.get(holder.getBindingAdapterPosition()));
                }
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList == null ? 0 : cityList.size();
    }

    /**
     * The adapter holds the passed list itself rather than a copy and redraws all rows.
     */
    public void setCityList(List<GetLocationInfo.ResultBean.CityListBean> cityList) {
        this.cityList = cityList;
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
