/*
 * Supplies the three pages of a ViewPager2 on the study page. Position 0 is the course list with
 * the "learning" argument, position 1 is the common course list, and position 2 is the course list
 * with the "auth" argument.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;
import com.obdera.ruidalawmaster.study_page.fragment.StudyCommonCourseListFragment;
import com.obdera.ruidalawmaster.study_page.fragment.StudyCourseListFragment;

public class StudyPagePagerAdapter extends FragmentStateAdapter {
    public StudyPagePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        // This default makes any position outside 0 to 2 fall back to the "learning" list instead
        // of returning null.
        FragmentPresenter f = StudyCourseListFragment.newInstance("learning");
        switch (position){
            case 0:
                f = StudyCourseListFragment.newInstance("learning");
                break;
            case 1:
                f = StudyCommonCourseListFragment.newInstance();
                break;
            case 2:
                f = StudyCourseListFragment.newInstance("auth");
                break;
        }
        return f;
    }

    @Override
    public int getItemCount() {
        // Must equal the number of switch cases, or pages fall back to the default fragment.
        return 3;
    }

}
