/*
 * Backs an expandable filter list built on BaseExpandableRecyclerViewAdapter, with one group row
 * per ShaiXuanGroupBean and child rows that show each child's name. The base adapter asks for the
 * group count and each group, then calls the create and bind hooks, which hand off to typed
 * helpers after casting. Group rows bind nothing, and only child rows get text. setGroups stores
 * the list that getGroup reads.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShaiXuanChildBean;
import com.obdera.ruidalawmaster.shopping_page.model.entity.ShaiXuanGroupBean;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class ShaiXuanExpandableAdapter extends BaseExpandableRecyclerViewAdapter {

    /**
     * Read by getGroup; it must be set, and hold at least getGroupCount() entries, before the base
     * adapter asks for groups.
     */
    private List<ShaiXuanGroupBean> groups;

    @Override
    public int getGroupCount() {
        // Fixed at 3 no matter how many groups are stored, so a shorter list makes getGroup go out
        // of range.
        return 3;
    }

    public ShaiXuanGroupBean getGroup(int position) {
        // No null or range check; callers pass positions below getGroupCount().
        return groups.get(position);
    }

    @Override
    public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    public BaseGroupBean getGroupItem(int groupPosition) {
        // Hands the base adapter the stored group, which must be a ShaiXuanGroupBean for the casts
        // in the bind hooks to hold.
        return getGroup(groupPosition);
    }

    @Override
    public void onBindGroupViewHolder(BaseGroupViewHolder holder, BaseGroupBean group, boolean isExpand) {
        // The casts hold because createGroupHolder builds only GroupViewHolder and getGroupItem
        // returns only ShaiXuanGroupBean.
        bindGroupItem((GroupViewHolder) holder, (ShaiXuanGroupBean) group, isExpand);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, BaseGroupBean group, Object child) {
        // The child is cast to ShaiXuanChildBean, so each group's children must be of that type.
        bindChildItem((ChildViewHolder) holder, (ShaiXuanGroupBean) group, (ShaiXuanChildBean) child);
    }


    public GroupViewHolder createGroupHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.shai_xuan_recycler_group_item_layout, parent, false));
    }

    public ChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.shai_xuan_recycler_child_item_layout, parent, false));
    }


    public void bindChildItem(ChildViewHolder holder, final ShaiXuanGroupBean group, ShaiXuanChildBean child) {
        // The child's name is the only thing bound on a child row.
        holder.contentView.setText(child.getName());
    }

    public void bindGroupItem(GroupViewHolder holder, ShaiXuanGroupBean group, boolean isExpand) {

    }


    // --------------------------- ViewHolder ---------------------------

    public static class GroupViewHolder extends BaseGroupViewHolder {

        private final TextView titleView;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);

            // Found once per holder.
            titleView = itemView.findViewById(R.id.shai_xuan_recycler_group_title_tv);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean isExpand) {

        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        private final TextView contentView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);

            // Found once per holder.
            contentView = itemView.findViewById(R.id.shai_xuan_recycler_child_content_tv);
        }
    }

    /**
     * Only stores the list and makes no notify call, so rows already shown keep their content
     * until the next rebind.
     */
    public void setGroups(List<ShaiXuanGroupBean> list) {
         groups = list;
    }
}
