/*
 * Supplies a fixed list of answer-record fragments to a ViewPager, one page per fragment, with
 * optional tab titles set separately through setTitles.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.question_bank.fragment.QuesObjectiveKnowledgeRecordFragment;

import java.util.ArrayList;

public class QuesAnswerRecordAdapter extends FragmentPagerAdapter {

    private ArrayList<QuesObjectiveKnowledgeRecordFragment> fragments;
    private ArrayList<String> titles;

    public QuesAnswerRecordAdapter(@NonNull FragmentManager fm, ArrayList<QuesObjectiveKnowledgeRecordFragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, and the other pages stop at started.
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
        // Missing titles, or fewer titles than pages, give an empty label instead of an
        // out-of-range lookup. For example, two titles with three pages leave the third tab blank.
        if (titles == null || titles.size() <= position) {
            return "";
        }
        return titles.get(position);
    }

    /**
     * Only stores the list and redraws nothing, so the titles appear the next time getPageTitle is
     * called.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
