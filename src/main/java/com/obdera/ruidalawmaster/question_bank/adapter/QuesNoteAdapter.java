/*
 * Supplies a fixed list of note fragments to a ViewPager, one page each, with tab titles stored
 * separately and left blank when missing.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.question_bank.fragment.QuesNoteFragment;

import java.util.ArrayList;

public class QuesNoteAdapter extends FragmentPagerAdapter {
    private ArrayList<QuesNoteFragment> fragments;
    private ArrayList<String> titles;

    public QuesNoteAdapter(@NonNull FragmentManager fm, ArrayList<QuesNoteFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, and the others stay
        // at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title replaces a missing one. For example, three pages with two titles leave
        // the third tab blank.
        if (titles == null || titles.size() <= position) {
            return "";
        }
        return titles.get(position);
    }

    /**
     * Only stores the titles, so tabs show them the next time getPageTitle is called.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
