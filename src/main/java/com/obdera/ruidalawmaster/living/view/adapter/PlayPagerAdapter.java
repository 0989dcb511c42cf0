/*
 * Serves a fixed set of prebuilt views as pager pages; the same view objects are added and removed
 * as the user swipes.
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The live screen's pages (introduction, chat), one view per page, with their tab titles.
 */
public class PlayPagerAdapter extends PagerAdapter {

    private final List<View> pages;
    private final String[] titles;

    public PlayPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can still be in the container when it is asked for again, and adding a view that
        // already has a parent throws IllegalStateException, so the view is added only when
        // detached.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal frees the view so the next instantiateItem can add it back.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles come back as empty text.
        return titles != null && position < titles.length ? titles[position] : "";
    }
}
