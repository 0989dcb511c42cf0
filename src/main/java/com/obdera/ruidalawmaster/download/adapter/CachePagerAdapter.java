/*
 * Gives the base download pager three tab titles instead of its default two. The fragment list
 * must follow the same order (live, video, audio), since titles are matched by position.
 */
package com.obdera.ruidalawmaster.download.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdera.ruidalawmaster.R;

import java.util.List;

/**
 * Tabs and pages of the cache screen, in list order: live replays, videos, audio.
 */
public class CachePagerAdapter extends DownloadPagerAdapter {

    public CachePagerAdapter(FragmentManager fragmentManager, Context context, List<Fragment> fragments) {
        super(fragmentManager, context, fragments,
                new int[]{R.string.cache_tab_live, R.string.cache_tab_video, R.string.cache_tab_audio});
    }
}
