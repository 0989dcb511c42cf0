/*
 * Pages a ViewPager through the fragments of a team member's detail screen, which the caller
 * supplies. Tab titles come from setTitles and also set the page count, so the fragment list must
 * be at least as long as the titles.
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
 * 我的团队成员详情ViewPager适配器
 */
public class MyTeamMemberDetailAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private ArrayList<String> titles;

    public MyTeamMemberDetailAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other pages are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the supplied fragment for the position; no fragment is created here.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // No pages show until setTitles has been called with a list.
        return titles == null ? 0 : titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles gives an empty title.
        if (null != titles && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
