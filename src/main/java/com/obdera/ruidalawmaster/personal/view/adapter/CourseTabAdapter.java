/*
 * Pages a list of subjects into tabs. Each position builds a fresh EncryptionCourseListFragment
 * for that subject, and the tab title comes from the subject's name.
 */
package com.obdera.ruidalawmaster.personal.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obdera.ruidalawmaster.personal.model.entities.SaveCourseSubjectListData;
import com.obdera.ruidalawmaster.personal.view.fragment.EncryptionCourseListFragment;

import java.util.List;

/**
 * One tab per subject, titled with the subject's name; each page lists the subject's courses.
 */
public class CourseTabAdapter extends FragmentStatePagerAdapter {

    private final List<SaveCourseSubjectListData.ListBean> subjects;

    public CourseTabAdapter(FragmentManager fm, List<SaveCourseSubjectListData.ListBean> subjects) {
        // Only the current page is resumed; pages away from it can be destroyed and later rebuilt
        // from saved state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.subjects = subjects;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return EncryptionCourseListFragment.newInstance(subjects.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so getItem and getPageTitle are then never asked for a
        // position.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).getSubjectName();
    }
}
