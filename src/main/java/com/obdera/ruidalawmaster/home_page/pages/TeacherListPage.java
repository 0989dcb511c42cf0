/*
 * Shows the teacher team list with a tab view and a filter-count badge. bindActivity makes the
 * back icon close the activity, finds the views and sets the title. setupList and setFilterCount
 * must come after it, because they use the fields found there. popWindowView and courseRv are
 * public, and the tab view is exposed through getTabView.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * description: 师资团队页
 *
 */
public class TeacherListPage extends BaseMvpView {


    private RelativeLayout tabView;
    private TextView filterNumTv;


    public RecyclerView courseRv;
    private TextView titleTv;
    public View popWindowView;
    private LinearLayout titleLl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list_layout;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        popWindowView = findView(R.id.course_list_page_popWindow_show_view);
        courseRv = findView(R.id.course_list_page_course_list_recyclerview);
        titleLl = findView(R.id.course_list_page_title_ll);
        titleTv = findView(R.id.course_list_page_title_tv);
        filterNumTv = findView(R.id.course_list_page_filter_condition_num_tv);
        tabView = findView(R.id.course_list_page_tab_view);
        getTitleView().setTitle("师资团队");

    }

    public View getTabView() {

        return tabView;
    }


    /**
     * Accepts only a BaseQuickAdapter, and sets just a vertical linear layout manager and the
     * adapter.
     */
    public void setupList(BaseQuickAdapter adapter) {
        courseRv.setLayoutManager(new LinearLayoutManager(activity));
        courseRv.setAdapter(adapter);
    }

    /**
     * The badge shows the count only when it is positive, so 3 shows "3". Zero or a negative value
     * hides the badge with GONE, so it takes no space.
     */
    public void setFilterCount(int filterCount) {
        if (filterCount > 0) {
            filterNumTv.setVisibility(View.VISIBLE);
            filterNumTv.setText(String.valueOf(filterCount));
        } else {
            filterNumTv.setVisibility(View.GONE);
        }
    }

}
