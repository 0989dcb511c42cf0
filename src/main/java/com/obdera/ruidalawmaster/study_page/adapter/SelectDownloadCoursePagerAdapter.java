/*
 * Feeds a ViewPager2 with exactly two SelectDownloadCourseFragment pages. The page index becomes
 * the fragment's first argument and subjectId its second. setSubjectId has to be called before
 * pages are created, because pages already built keep the id they were given.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdera.ruidalawmaster.study_page.fragment.SelectDownloadCourseFragment;

public class SelectDownloadCoursePagerAdapter extends FragmentStateAdapter {

    private int subjectId;
    public SelectDownloadCoursePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The default covers any position other than 0 or 1 and matches page 0; with getItemCount
        // fixed at 2, only 0 and 1 are asked for.
        Fragment fragment = SelectDownloadCourseFragment.newInstance(0,subjectId);
        switch (position) {
            case 0:
                fragment = SelectDownloadCourseFragment.newInstance(0,subjectId);
                break;
            case 1:
                fragment = SelectDownloadCourseFragment.newInstance(1,subjectId);
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
