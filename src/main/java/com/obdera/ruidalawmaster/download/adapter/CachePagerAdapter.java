package com.obdera.ruidalawmaster.download.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdera.ruidalawmaster.R;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Tabs and pages of the cache screen, in list order: live replays, videos, audio.
 */
public class CachePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private static final int[] TITLES = {R.string.cache_tab_live, R.string.cache_tab_video, R.string.cache_tab_audio};

    private final Context context;
    private final List<Fragment> fragments;

    public CachePagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments) {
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
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        tab.setText(position < TITLES.length ? context.getString(TITLES[position]) : "");
        return tab;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
