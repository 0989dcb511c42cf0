/*
 * Builds the pages of a tabbed customer list, where each page is a MyCustomersFragment made with
 * an index string from "0" to "4". The number of pages comes from the titles given through
 * setTitles, and getItem only decides which index string each page gets.
 */
package com.obdera.ruidalawmaster.pcenter.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.pcenter.fragment.MyCustomersFragment;

import java.util.ArrayList;

/**
 * 我的客户ViewPager适配器
 */
public class MyCustomersAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;

    public MyCustomersAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the other pages are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Starts with "0", so positions outside 0 to 4 also get the "0" fragment. The extra
        // instance made here is dropped when a case matches.
        MyCustomersFragment mDeclaratioonFragment = MyCustomersFragment.newInstance("0");
        switch (i) {
            case 0:
                mDeclaratioonFragment = MyCustomersFragment.newInstance("0");
                break;
            case 1:
                mDeclaratioonFragment = MyCustomersFragment.newInstance("1");
                break;
            case 2:
                mDeclaratioonFragment = MyCustomersFragment.newInstance("2");
                break;
            case 3:
                mDeclaratioonFragment = MyCustomersFragment.newInstance("3");
                break;
            case 4:
                mDeclaratioonFragment = MyCustomersFragment.newInstance("4");
                break;
        }
        return mDeclaratioonFragment;
    }

    @Override
    public int getCount() {
        // Each title adds one page, so the tabs beyond 5 titles would all be "0" pages.
        return titles == null ? 0 : titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles gives an empty title.
        if (null != titles && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

}
