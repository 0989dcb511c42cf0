/*
 * Builds the home page as one list of mixed sections. Each item's modelType becomes its view type,
 * the holder factory turns that type into a holder, and each holder's bindData receives the type
 * together with the item. setItems swaps in a new list and redraws everything.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.home_page.holder.HomePageRecyclerViewHolder;
import com.obdera.ruidalawmaster.home_page.holder.HomePageHolderFactoryImpl;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.ArrayList;

public class NewHomePageRecyclerAdapter extends RecyclerView.Adapter {
    private ArrayList<HomePageDataBean.HomePageListData> items;
    /**
     * Decides which holder class serves each view type and is supplied once through the
     * constructor.
     */
    private HomePageHolderFactoryImpl holderFactory;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from the factory through createHolder, so each one is a
        // HomePageRecyclerViewHolder.
        bindHolder((HomePageRecyclerViewHolder) holder, position);
    }

    public NewHomePageRecyclerAdapter(HomePageHolderFactoryImpl factory) {
        this.holderFactory = factory;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public HomePageRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return holderFactory.createHolder(parent, viewType);
    }

    public void bindHolder(HomePageRecyclerViewHolder holder, int position) {
        holder.bindData(getItemViewType(position), items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        boolean dataAvailable = (items != null) & (items.size() > position);
        // A position past the end of the list yields type 0 instead of an index error.
        return dataAvailable ? items.get(position).modelType : 0;
    }

    public void setItems(ArrayList<HomePageDataBean.HomePageListData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
