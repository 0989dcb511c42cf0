// Stand-in for hgDendi ExpandableRecyclerViewAdapter (not served): groups that expand/fold on click to show their children.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 1 << 30;
    private static final int TYPE_CHILD = 1 << 29;
    private static final int TYPE_MASK = TYPE_GROUP | TYPE_CHILD;

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        boolean onGroupLongClicked(GroupBean groupItem);

        /** true: the click does not expand/fold the group. */
        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem);

        void onChildClicked(GroupBean groupItem, ChildBean childItem);
    }

    private final Set<GroupBean> expanded = new HashSet<>();
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public int getGroupType(GroupBean groupBean) {
        return 0;
    }

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public int getChildType(GroupBean groupBean, ChildBean childBean) {
        return 0;
    }

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        this.listener = listener;
    }

    public final boolean isGroupExpanding(GroupBean groupBean) {
        return expanded.contains(groupBean);
    }

    public final boolean expandGroup(GroupBean groupBean) {
        if (groupBean.isExpandable() && expanded.add(groupBean)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public final boolean foldGroup(GroupBean groupBean) {
        if (expanded.remove(groupBean)) {
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public final void expandAllGroups() {
        for (int i = 0; i < getGroupCount(); i++) {
            GroupBean g = getGroupItem(i);
            if (g.isExpandable()) {
                expanded.add(g);
            }
        }
        notifyDataSetChanged();
    }

    public final void foldAllGroups() {
        expanded.clear();
        notifyDataSetChanged();
    }

    /** {group index, child index or -1} for an adapter position. */
    private int[] locate(int position) {
        int p = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            if (p == position) {
                return new int[]{g, -1};
            }
            p++;
            GroupBean group = getGroupItem(g);
            if (expanded.contains(group)) {
                int n = group.getChildCount();
                if (position < p + n) {
                    return new int[]{g, position - p};
                }
                p += n;
            }
        }
        return new int[]{-1, -1};
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count++;
            GroupBean group = getGroupItem(g);
            if (expanded.contains(group)) {
                count += group.getChildCount();
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] loc = locate(position);
        GroupBean group = getGroupItem(loc[0]);
        if (loc[1] < 0) {
            return TYPE_GROUP | getGroupType(group);
        }
        return TYPE_CHILD | getChildType(group, group.getChildAt(loc[1]));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if ((viewType & TYPE_GROUP) != 0) {
            return onCreateGroupViewHolder(parent, viewType & ~TYPE_MASK);
        }
        return onCreateChildViewHolder(parent, viewType & ~TYPE_MASK);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int[] loc = locate(position);
        final GroupBean group = getGroupItem(loc[0]);
        if (loc[1] < 0) {
            final GroupViewHolder gvh = (GroupViewHolder) holder;
            onBindGroupViewHolder(gvh, group, expanded.contains(group));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isExpand = expanded.contains(group);
                    if (group.isExpandable() && (listener == null || !listener.onInterceptGroupExpandEvent(group, isExpand))) {
                        if (isExpand) {
                            foldGroup(group);
                        } else {
                            expandGroup(group);
                        }
                        gvh.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, !isExpand);
                    }
                    if (listener != null) {
                        listener.onGroupClicked(group);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener != null && listener.onGroupLongClicked(group);
                }
            });
        } else {
            final ChildBean child = group.getChildAt(loc[1]);
            onBindChildViewHolder((ChildViewHolder) holder, group, child);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClicked(group, child);
                    }
                }
            });
        }
    }
}
