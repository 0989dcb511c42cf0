/*
 * Builds each ViewPager page from scratch: one inflated page per course, filled with one text row
 * per lesson. The page is added to the container on instantiate and removed on destroy. The page
 * view itself is the key object, so isViewFromObject is an identity test.
 */
package com.obdera.ruidalawmaster.living.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.living.model.entity.LiveDetailsData;
import com.obdera.ruidalawmaster.living.model.entity.MyLivingData;

import java.util.List;

/**
 * One page per live course of the user, titled with the course's name, listing its lessons.
 */
public class LiveListAdapter extends PagerAdapter {

    private final List<MyLivingData.ListBean> courses;

    public LiveListAdapter(List<MyLivingData.ListBean> courses) {
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the course at that position; the list is non-null whenever getCount is above 0.
        return courses.get(position).getCourseName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated detached (false) and added below, since instantiateItem is responsible for
        // adding the page to the container.
        View page = inflater.inflate(R.layout.item_my_living_page, container, false);
        LinearLayout lessons = page.findViewById(R.id.my_living_page_list);
        List<LiveDetailsData.LiveListBean> lives = courses.get(position).getLiveList();
        // A course with no lesson list gets an empty page.
        if (lives != null) {
            for (LiveDetailsData.LiveListBean live : lives) {
                // The cast needs the root of item_my_living_lesson to be a TextView.
                TextView name = (TextView) inflater.inflate(R.layout.item_my_living_lesson, lessons, false);
                name.setText(live.getVideoName());
                lessons.addView(name);
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
