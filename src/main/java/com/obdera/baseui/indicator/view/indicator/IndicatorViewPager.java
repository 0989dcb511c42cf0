/*
 * Couples an Indicator to a ViewPager in both directions. A tab tap smooth-scrolls the pager.
 * Pager scrolling and page selection are forwarded to the indicator. One adapter serves as both
 * the TabProvider and the source of the PagerAdapter. setAdapter must run before the adapter's
 * notifyDataSetChanged has any effect, because the adapter reaches this class only through the
 * owner that attach sets.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Links a tab strip to a ViewPager: the adapter gives both the tab views and the pages; a tapped
 * tab turns to its page, a turned page selects its tab, and the slide bar follows the paging.
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;
    private IndicatorPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // A tap only turns the pager. The indicator has already selected the tab itself before
        // calling this listener.
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select, true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorViewPager.this.indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab also resets the indicator's scroll offset, so the bar settles
                // exactly under the chosen tab.
                IndicatorViewPager.this.indicator.setCurrentItem(position);
            }
        });
    }

    /**
     * Order matters here. attach first, so adapter notifications reach this object. The pager
     * adapter is set before the tabs are built. The current item is synced last, because
     * setCurrentItem on the indicator ignores positions that have no tab yet.
     */
    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicator.setTabProvider(adapter);
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public IndicatorPagerAdapter getAdapter() {
        return adapter;
    }

    public void setPageOffscreenLimit(int limit) {
        // A limit below 1 is raised to 1.
        viewPager.setOffscreenPageLimit(Math.max(limit, 1));
    }

    /**
     * Also sets the indicator directly, so the tabs update even when no page-selected callback
     * arrives for this change.
     */
    public void setCurrentItem(int item, boolean smooth) {
        viewPager.setCurrentItem(item, smooth);
        indicator.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Indicator getIndicatorView() {
        return indicator;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Refreshes the pages first, then rebuilds the tabs, then resyncs the selection, which the
     * rebuild may have clamped.
     */
    void onDataSetChanged() {
        if (adapter != null) {
            adapter.getPagerAdapter().notifyDataSetChanged();
        }
        indicator.notifyDataSetChanged();
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    /** Gives the tabs and the pages. */
    public abstract static class IndicatorPagerAdapter implements Indicator.TabProvider {

        /**
         * Null until setAdapter calls attach.
         */
        private IndicatorViewPager owner;

        void attach(IndicatorViewPager owner) {
            this.owner = owner;
        }

        abstract androidx.viewpager.widget.PagerAdapter getPagerAdapter();

        /** Re-reads the count, the tabs and the pages. */
        public void notifyDataSetChanged() {
            // Before attach this call does nothing.
            if (owner != null) {
                owner.onDataSetChanged();
            }
        }
    }

    /** Pages that are fragments: {@link #getItem} makes the page, {@link #getView} the tab. */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the current page's fragment is resumed, and the others stay
            // started. FragmentPagerAdapter calls getItem only when the fragment manager does not
            // yet hold a fragment for that position.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return IndicatorFragmentPagerAdapter.this.getItem(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        @Override
        androidx.viewpager.widget.PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public abstract int getCount();

        @Override
        public abstract View getView(int position, View convertView, ViewGroup container);

        public abstract Fragment getItem(int position);
    }
}
