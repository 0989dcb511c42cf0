/*
 * Serves ViewPager2 pages from a prebuilt fragment list instead of creating new fragments. The
 * page count is fixed at 2, so the list must hold at least two fragments or createFragment throws
 * IndexOutOfBoundsException.
 */
package com.obdera.ruidalawmaster.download.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdera.ruidalawmaster.download.fragment.MyDownloadFragment;

import java.util.List;

public class MyDownloadsAdapter extends FragmentStateAdapter {

    private List<MyDownloadFragment> fragments;

    public MyDownloadsAdapter(FragmentActivity fragmentActivity, List<MyDownloadFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // This returns the shared instance, so the pager's page and the caller's list entry are
        // the same object.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
