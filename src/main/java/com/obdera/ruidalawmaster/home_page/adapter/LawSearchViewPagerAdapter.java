/*
 * Serves a fixed list of already-built fragments as the pages of a ViewPager2. setFragments does
 * not notify the pager, so the list should be set before the adapter is attached.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 法律法规搜索结果viewPager2适配器
 */

public class LawSearchViewPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public LawSearchViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance from the list rather than building a new one each time.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
