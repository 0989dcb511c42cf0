/*
 * Shows a popup filter as a vertical list of groups, each with a title and a four-column grid of
 * options run by a FilterPopChildItemAdapter. setData supplies the groups plus one paramKey shared
 * by all of them. bindItem builds a fresh child adapter for each bound row and passes down the
 * group's param and that paramKey. When an option is tapped, the child reports through its
 * SelectionListener, this adapter redraws that group's grid, and the owner is told through
 * SortItemClickListener.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;

import java.util.List;

public class FilterPopAdapter extends RecyclerView.Adapter {

    /**
     * Set in createItemHolder from the parent, so it stays null until the first holder is created;
     * bindItem needs it for the grid layout manager.
     */
    private Context context;
    /**
     * Handed to every child adapter as its filterGroup argument, which selects the
     * SearchHistoryMapCache map that selections are written into.
     */
    private String paramKey;
    private List<FilterListBean.Result> filterList;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterPopHolder itemHolder = (FilterPopHolder) holder;
        bindItem(itemHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Keeps the given list reference and redraws every row; a null list gives zero rows.
     */
    public void setData(List<FilterListBean.Result> list, String paramKey) {
        this.filterList = list;
        this.paramKey= paramKey;
        notifyDataSetChanged();
    }

    public class FilterPopHolder extends RecyclerView.ViewHolder {


        private final RecyclerView childList;
        private final TextView titleText;

        public FilterPopHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.course_sort_item_title_tv);
            childList = itemView.findViewById(R.id.course_sort_item_rv);

        }

    }

    /**
     * Inflates with a null root, so layout params on the item XML's root are not resolved against
     * the RecyclerView.
     */
    public FilterPopHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = View.inflate(parent.getContext(), R.layout.filter_pop_item, null);
        FilterPopHolder itemHolder = new FilterPopHolder(itemView);
        return itemHolder;
    }

    public void bindItem(FilterPopHolder holder, int position) {
        if (filterList != null) {

            List<FilterListBean.Result.ReturnList> returnList;

            FilterListBean.Result item = filterList.get(position);
            holder.titleText.setText(item.getName());


            // A new layout manager and child adapter are made on every bind, so a recycled row
            // never keeps the previous group's adapter; selection state lives in the ReturnList
            // items, not in the adapter.
            holder.childList.setLayoutManager(new GridLayoutManager(context, 4));
            //创建筛选排序的二级RecyclerView列表Adapter
            FilterPopChildItemAdapter childAdapter = new FilterPopChildItemAdapter();
            holder.childList.setAdapter(childAdapter);
            returnList = item.getReturnList();

            String key = item.getParam();

            // The group's own param becomes the child's paramKey, the map entry key, and this
            // adapter's paramKey becomes the child's filterGroup, which picks the map.
            childAdapter.setData(key, paramKey, returnList);
            childAdapter.setSelectionListener(new FilterPopChildItemAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged() {
                    // Redraws the whole group grid because one tap can change the selected flag on
                    // several options at once.
                    childAdapter.notifyDataSetChanged();

                    if (sortItemListener != null) {
                        sortItemListener.onCourseSortItemClick();
                    }

                }
            });


        }


    }

    @Override
    public int getItemCount() {
        return filterList == null ? 0 : filterList.size();
    }


    /**
     * Redraws all groups; because bindItem rebuilds each child adapter, every option re-reads its
     * selected flag.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }


    /**
     * Optional; while it is null, a tap only redraws the tapped group.
     */
    private SortItemClickListener sortItemListener;

    public void setSortItemListener(SortItemClickListener sortItemListener) {
        this.sortItemListener = sortItemListener;
    }


    public interface SortItemClickListener {
        void onCourseSortItemClick();
    }
}
