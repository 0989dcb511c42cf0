/*
 * Fragment pager for the indicator view pager. Pages come straight from the given fragment list,
 * and each tab is a centred TextView whose title is the string resource at the same index. The
 * public constructor supplies the video and audio titles, while subclasses pass their own array.
 */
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
 * Tabs and pages of a course's download screen, in list order: video, audio.
 */
public class DownloadPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final int[] titles;
    private final Context context;
    private final List<Fragment> fragments;

    public DownloadPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments) {
        this(fragmentManager, context, fragments, new int[]{R.string.cache_tab_video, R.string.cache_tab_audio});
    }

    /** Pages with the given tab titles, in list order. */
    protected DownloadPagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments, int[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so getItem is never called on it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Reuses the recycled tab view when it is a TextView, otherwise makes a new one.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        // Pages past the end of the titles get an empty tab: three fragments with two titles leave
        // the third tab blank.
        tab.setText(position < titles.length ? context.getString(titles[position]) : "");
        return tab;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
