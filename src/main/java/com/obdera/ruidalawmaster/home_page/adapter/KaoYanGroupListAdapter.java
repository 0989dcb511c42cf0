/*
 * Lists study groups with name, tag and member count, and reports taps on each row's join button
 * to a host listener with that row's position. setGroups replaces the list and redraws.
 * onCreateViewHolder and onBindViewHolder hand off to createCourseWareViewHolder and bindGroup.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ItemClickListener;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.KaoYanGroupListBean;

import java.util.List;

public class KaoYanGroupListAdapter extends RecyclerView.Adapter {
    
    /**
     * Null until setGroups is called; getItemCount then reports zero rows.
     */
    private List<KaoYanGroupListBean.Result.GroupBean> groups;
    /**
     * Optional; taps are dropped while it is null.
     */
    private ItemClickListener itemClickListener;
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroup((CourseWareListViewHolder) holder, position);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseWareViewHolder(parent, viewType);
    }
    
    public CourseWareListViewHolder createCourseWareViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item's XML layout params and lets
        // RecyclerView attach the view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_kao_yan_group_list_recycler_item_layout, parent, false);
        return new CourseWareListViewHolder(inflate);
    }
    
    public void bindGroup(CourseWareListViewHolder viewHolder, int position) {
        if (groups == null) {
            return;
        }
        // A null entry returns before any view is set, so the holder keeps the text and listener
        // from its previous row.
        KaoYanGroupListBean.Result.GroupBean group = groups.get(position);
        if (group == null) {
            return;
        }
        viewHolder.titleText.setText(group.getPreparationName());
        viewHolder.descText.setText(group.getPreparationTag());
        // A default number of 50 shows "50人已加入", meaning 50 have joined.
        viewHolder.addCountText.setText(group.getDefaultNumber() + "人已加入");
        // Only the join view is made clickable, not the whole row. The position reported is the
        // one passed to this bind.
        viewHolder.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // No list yet means zero rows.
        return groups == null ? 0 : groups.size();
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setGroups(List<KaoYanGroupListBean.Result.GroupBean> groups) {
        this.groups = groups;
        // Redraws every row after the swap.
        notifyDataSetChanged();
    }
    
    /**
     * Caches the four text views from the group item layout so each bind only sets values.
     */
    public class CourseWareListViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        
        private TextView descText;
        private TextView addCountText;
        private TextView addText;
        
        public CourseWareListViewHolder(View itemView) {
            super(itemView);
            
            titleText = itemView.findViewById(R.id.activity_kao_yan_group_recycler_title_tv);
            descText = itemView.findViewById(R.id.activity_kao_yan_group_desc_tv);
            addCountText = itemView.findViewById(R.id.activity_kao_yan_group_add_count_tv);
            addText = itemView.findViewById(R.id.activity_kao_yan_group_add_tv);
            
        }
    }
    
}
