/*
 * Serves fragments to a ViewPager by position from the given list, which is kept by reference, not
 * copied.
 */
package com.tortavo.classcommonlib.ui.tabview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class XYFragmentVPAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public XYFragmentVPAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // Only the visible fragment is resumed; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list becomes empty, giving a pager with no pages.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
