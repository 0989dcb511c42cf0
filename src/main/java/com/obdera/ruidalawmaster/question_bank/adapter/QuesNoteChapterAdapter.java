/*
 * Supplies a fixed list of chapter-note fragments to a ViewPager, one page per list entry, with
 * optional tab titles given separately through setTitles. Passing
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page is moved to the resumed state.
 */
package com.obdera.ruidalawmaster.question_bank.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obdera.ruidalawmaster.question_bank.fragment.QuesNoteChapterFragment;

import java.util.ArrayList;

public class QuesNoteChapterAdapter extends FragmentPagerAdapter {
    private ArrayList<QuesNoteChapterFragment> fragments;
    private ArrayList<String> titles;

    public QuesNoteChapterAdapter(@NonNull FragmentManager fm, ArrayList<QuesNoteChapterFragment> fragments) {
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
        // A null fragment list yields zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // If the titles list is shorter than the page list, the extra pages get an empty title.
        // For example, 2 titles and 3 fragments give "" for position 2.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return title;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }
}
