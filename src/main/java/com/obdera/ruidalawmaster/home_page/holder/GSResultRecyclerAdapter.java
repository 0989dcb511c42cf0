/*
 * Adapter for the outer global search list, where each CommonData item is one section and its type
 * field serves as the view type. onCreateViewHolder passes that type to
 * GlobalSearchHolderFactoryImpl.createHolder. onBindViewHolder casts the holder to
 * GlobalSearchResultRecyclerViewHolder and gives it the item at its position. setData replaces the
 * whole list and redraws every row.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

import java.util.ArrayList;

/**
 *  ================================================
 *  Recycler Adapter For GlobalSearchResultRecyclerViewHolder
 *  ================================================
 */

public class GSResultRecyclerAdapter extends RecyclerView.Adapter {
    private ArrayList<GlobalSearchResultBean.CommonData> data;
    private GlobalSearchHolderFactoryImpl factory;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindResultHolder((GlobalSearchResultRecyclerViewHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createResultHolder(parent, viewType);
    }

    public GSResultRecyclerAdapter(GlobalSearchHolderFactoryImpl factory) {
        this.factory = factory;
    }

    public GlobalSearchResultRecyclerViewHolder createResultHolder(@NonNull ViewGroup parent, int viewType) {
        return factory.createHolder(parent,viewType);
    }


    public void bindResultHolder(@NonNull GlobalSearchResultRecyclerViewHolder holder, int position) {
        holder.bindData(this.data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list gets view type 0.
        if (this.data == null | this.data.size() <= position) return 0;
        return this.data.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (this.data == null ? 0 : this.data.size());
    }

    public void setData(ArrayList<GlobalSearchResultBean.CommonData> data) {
        // The list is kept by reference, and notifyDataSetChanged rebinds every visible section.
        this.data = data;
        this.notifyDataSetChanged();
    }
}
