/*
 * View for the course detail screen: it sets the title, makes the back icon finish the activity,
 * and looks up the ware RecyclerView. setWareAdapter uses the field assigned in bindActivity, so
 * bindActivity must run first.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.study_page.adapter.CourseDetailWareListAdapter;

public class CourseDetailView extends BaseMvpView {

    private RecyclerView recyclerView;

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.setTitle("课程详情");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        recyclerView = findView(R.id.activity_course_detail_course_ware_list_rv);

    }

    public void setWareAdapter(CourseDetailWareListAdapter adapter) {
        // Installs a vertical linear layout before attaching the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail_layout;
    }
}
