/*
 * Serves the expandable recycler adapter as one group: a name plus the child list passed to the
 * constructor, kept by reference. The child count is that list's size, and the group is expandable
 * only with at least one child. getChildAt returns null for an index at or past the end.
 */
package com.obdera.ruidalawmaster.shopping_page.model.entity;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class ShaiXuanGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<ShaiXuanChildBean> {

    /*
    * 分类名字
    * */
    private String GroupName;

    private List<ShaiXuanChildBean> mList = null;

    public ShaiXuanGroupBean(List<ShaiXuanChildBean> list) {
        mList = list;
    }

    @Override
    public int getChildCount() {
        return mList.size();
    }

    @Override
    public ShaiXuanChildBean getChildAt(int childIndex) {
        if(mList.size()<=childIndex)
            return null;
        return mList.get(childIndex);
    }

    @Override
    public boolean isExpandable() {
        return getChildCount()>0;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }
}
