/*
 * Fragment pager whose tab titles come from each page rather than from a fixed array: each page's
 * tab type is handed to TabFragment.getTabTitle for the text. The pages and their order are
 * exactly the given list, and a null list gives no pages.
 */
package com.obdera.ruidalawmaster.download.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.ruidalawmaster.download.fragment.TabFragment;

import java.util.List;

/**
 * Tabs and pages of the learning data screen, in the order of the list; each tab is titled by
 * its page's tab type.
 */
public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Reuses a recycled TextView tab when there is one.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        Fragment fragment = fragments.get(position);
        // A TabFragment reports its own type. Any other fragment uses its "tabType" argument, and
        // one without arguments or without that key falls back to 0, so its title is
        // TabFragment.getTabTitle(context, 0).
        int tabType = fragment instanceof TabFragment ? ((TabFragment) fragment).getTabType()
                : (fragment.getArguments() == null ? 0 : fragment.getArguments().getInt("tabType", 0));
        tab.setText(TabFragment.getTabTitle(context, tabType));
        return tab;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
