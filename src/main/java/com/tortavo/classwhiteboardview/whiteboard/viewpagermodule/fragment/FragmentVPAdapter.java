package com.tortavo.classwhiteboardview.whiteboard.viewpagermodule.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the page fragments of a document; the list can be replaced.
 */
public class FragmentVPAdapter extends FragmentStatePagerAdapter {

    private final List<PagerFragment> fragments = new ArrayList<>();

    public FragmentVPAdapter(FragmentManager fm, List<PagerFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setFragmentList(fragments);
    }

    private void setFragmentList(List<PagerFragment> list) {
        fragments.clear();
        if (list != null) {
            fragments.addAll(list);
        }
    }

    public void setFragments(List<PagerFragment> list) {
        setFragmentList(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
