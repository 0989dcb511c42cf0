/*
 * Builds one PopularizeProductFragment per product tab for a ViewPager. Each page gets its tab's
 * type and name, plus the category and search key given at construction. setTabs replaces the tab
 * list and notifies the pager. getCount and getPageTitle read the same list, and null means no
 * pages.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.pcenter.fragment.PopularizeProductFragment;
import com.obdera.ruidalawmaster.pcenter.model.entity.ProductTabsData;

import java.util.List;

public class PopularizeProductsAdapter extends FragmentPagerAdapter {

    private int category;
    private String searchKey;

    /**
     * Null until setTabs is called. getItem does not check for null; that holds because getCount
     * returns 0 while the list is null, so no page is requested.
     */
    List<ProductTabsData.Result> tabs;

    /**
     * Category and search key are stored once and nothing in this class changes them, so every
     * page created uses these values.
     */
    public PopularizeProductsAdapter(@NonNull FragmentManager fm, int category, String searchKey) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.category = category;
        this.searchKey = searchKey;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each page's fragment is built from the tab at the same position, so the page order
        // follows the list order.
        ProductTabsData.Result result = tabs.get(position);
        return PopularizeProductFragment.newInstance(result.getType(), category, searchKey, result.getName());
    }

    @Override
    public int getCount() {
        return tabs == null?0:tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end gives an empty title instead of throwing.
        if (tabs != null && tabs.size() > position) {
            return tabs.get(position).getName();
        }
        return "";
    }

    public void setTabs(List<ProductTabsData.Result> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }
}
