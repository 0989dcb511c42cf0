/*
 * Pages a ViewPager through fragments that the caller supplies, with tab titles given separately
 * through setTitles. The page count follows the titles, so the fragment list must hold at least as
 * many entries as there are titles.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户详情ViewPager适配器
 */
public class MyCustomerDetailAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private ArrayList<String> titles;

    private String label;
    private String hint;

    public MyCustomerDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages are held at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Fragments are returned from the list supplied at construction, not created here.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so no pages appear until setTitles is called.
        return titles == null ? 0 : titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An out-of-range position gives an empty title instead of an exception.
        if (null != titles && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

}
