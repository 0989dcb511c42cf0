/*
 * Feeds a ViewPager one fragment per tab from two parallel lists matched by index.
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The tabs of a live course's details: one fragment per tab, titled in the same order.
 */
public class DetailsPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public DetailsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behavior only the shown fragment reaches resumed; the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no tabs, so getItem is never reached on it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the title list is shorter than the fragment list, the extra tabs get no title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
