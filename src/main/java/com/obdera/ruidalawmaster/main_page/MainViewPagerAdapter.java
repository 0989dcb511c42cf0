/*
 * Serves an externally supplied fragment list to ViewPager2 by position. The item count is 0 until
 * setFragments is called, so no page is requested before then.
 */
package com.obdera.ruidalawmaster.main_page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MainViewPagerAdapter extends FragmentStateAdapter {


    private List<Fragment> fragments ;

    public MainViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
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
     * Stores the list reference as given; MainActivity sets it before attaching the adapter.
     */
    public void setFragments(List<Fragment> list){
        fragments = list;
    }
}
