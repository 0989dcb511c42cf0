/*
 * Supplies a ViewPager with one PerformanceStatisticsFragment per title. getCount and getPageTitle
 * follow the list given to setTitles, and getItem passes the page position to the fragment
 * factory. Only the page on screen is resumed.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.pcenter.fragment.PerformanceStatisticsFragment;

import java.util.ArrayList;

public class PerformanceStatisticsAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;

    public PerformanceStatisticsAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // visible page reaches RESUMED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 4 each pass their own index, and any other position falls back to index
        // 0. Example: position 2 creates newInstance(2), and position 7 creates newInstance(0).
        Fragment fragment = PerformanceStatisticsFragment.newInstance(0);
        switch (position) {
            case 0:
                fragment = PerformanceStatisticsFragment.newInstance(0);
                break;
            case 1:
                fragment = PerformanceStatisticsFragment.newInstance(1);
                break;
            case 2:
                fragment = PerformanceStatisticsFragment.newInstance(2);
                break;
            case 3:
                fragment = PerformanceStatisticsFragment.newInstance(3);
                break;
            case 4:
                fragment = PerformanceStatisticsFragment.newInstance(4);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles == null?0:titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    /**
     * Does not call notifyDataSetChanged. The page count changes only if this runs before the
     * adapter is attached, or if a notify call follows.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
