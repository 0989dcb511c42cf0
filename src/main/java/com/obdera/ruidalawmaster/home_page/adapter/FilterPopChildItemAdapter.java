/*
 * Shows one filter group's options as tappable chips and mirrors the choice into
 * SearchHistoryMapCache. setData must run before binding: it sets paramKey as the map entry key,
 * filterGroup as the cached map to use, and the items, whose selected flags are the only selection
 * state. A tap either unselects the tapped option and blanks its map entry, or unselects all
 * options, selects the tapped one and stores its id. Either way selectionListener is then called,
 * so it must be set before the first tap.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.FilterListBean;
import com.obdera.ruidalawmaster.home_page.text.SearchHistoryMapCache;

import java.util.List;
import java.util.Map;

public class FilterPopChildItemAdapter extends RecyclerView.Adapter {

    /**
     * Set in createItemHolder and used in bindItem to look up text colors and background
     * drawables.
     */
    private Context context;
    private String paramKey;
    private String filterGroup;
    private List<FilterListBean.Result.ReturnList> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterChildItemHolder childHolder = (FilterChildItemHolder) holder;
        bindItem(childHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public class FilterChildItemHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;

        public FilterChildItemHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_course_type_name);
        }
    }

    public FilterChildItemHolder createItemHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = View.inflate(parent.getContext(), R.layout.filter_pop_child_item, null);
        FilterChildItemHolder childItemholder = new FilterChildItemHolder(itemView);
        return childItemholder;
    }

    /**
     * items is only read here when getItemCount found it non-null. A selected item gets the
     * color_20D674 text with its matching background shape; any other item gets the color_a0a0a0
     * text with the f8f8f8 shape.
     */
    public void bindItem(FilterChildItemHolder holder, int position) {

        FilterListBean.Result.ReturnList item = items.get(position);

        if (item != null) {
            holder.nameText.setText(item.getName());
            if (item.isSelected()) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_20D674));
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.common_radius_2dp_1f20d674_shape));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_a0a0a0));
                holder.nameText.setBackground(context.getResources().getDrawable(R.drawable.common_radius_2dp_f8f8f8_shape));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Unselecting writes an empty string instead of removing the entry, so the key
                    // stays in the map. The loop writes only when the entry key equals paramKey,
                    // so at most one existing entry changes; if no such key exists, nothing is
                    // written.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        Map<String, String> map = SearchHistoryMapCache.getMapByType(filterGroup);

                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String key = entry.getKey();
                            if (key.equals(paramKey)) {
                                SearchHistoryMapCache.getMapByType(filterGroup).put(key, "");
                            }
                        }

                    } else {

                        // Selecting first clears every option in the group, so exactly one item is
                        // selected afterwards. Example: A is selected and B is tapped; A is
                        // cleared, B is set, and B's id is stored under paramKey.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(false);
                        }

                        item.setSelected(true);
                        SearchHistoryMapCache.getMapByType(filterGroup).put(paramKey, String.valueOf((item.getId())));

                    }



                    items.set(position, item);
                    // The click itself calls no notify method; redrawing is left to the listener,
                    // which the parent uses to refresh this adapter.
                    selectionListener.onSelectionChanged();


                }
            });


        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Argument order matters: key becomes paramKey and filterGroup picks the cache map. The list
     * reference is kept, so flag changes on tap also show in the caller's list.
     */
    public void setData(String key, String filterGroup, List<FilterListBean.Result.ReturnList> returnList) {
        this.paramKey = key;
        this.filterGroup = filterGroup;
        this.items = returnList;
        notifyDataSetChanged();
    }

    /**
     * Called after every tap, whether it selected or unselected an option.
     */
    private SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

}
