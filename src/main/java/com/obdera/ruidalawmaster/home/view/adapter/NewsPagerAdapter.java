/*
 * Hands a pager one ready-made fragment per tab, in list order. It keeps the caller's list as
 * given rather than copying it. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on
 * screen is resumed.
 */
package com.obdera.ruidalawmaster.home.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The news centre's tab pages, one fragment a tab.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public NewsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not asked for any position.
        return fragments == null ? 0 : fragments.size();
    }
}
