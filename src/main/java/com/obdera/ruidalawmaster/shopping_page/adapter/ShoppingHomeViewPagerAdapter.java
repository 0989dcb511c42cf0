/*
 * Feeds a ViewPager2 from a fragment list that setFragments supplies, returning the instance
 * stored at each position.
 */
package com.obdera.ruidalawmaster.shopping_page.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 购物首页分类viewPager的适配器
 */
public class ShoppingHomeViewPagerAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;


    public ShoppingHomeViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * No change notification is sent here, so a pager already using this adapter does not see the
     * new list until it refreshes.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
