/*
 * View for a common course screen that has two vertical lists, one for types and one for items,
 * and no title bar. Both layout managers are set in bindActivity, so callers only need to attach
 * adapters through the getters, after binding.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class StudyCommonCourseView extends BaseMvpView {

    private RecyclerView typeRecyclerView;
    private RecyclerView listRecyclerView;

    public RecyclerView getTypeRecyclerView() {
        return typeRecyclerView;
    }

    public RecyclerView getListRecyclerView() {
        return listRecyclerView;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        Activity activity = getActivity();
        typeRecyclerView = findView(R.id.study_common_course_fragment_type_rv);
        listRecyclerView = findView(R.id.study_common_course_fragment_list_rv);
        LinearLayoutManager _layoutManager = new LinearLayoutManager(activity);
        listRecyclerView.setLayoutManager(_layoutManager);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study_common_course_list;
    }

    @Override
    protected BaseTitleView createTitleView() {
        // Null means no title bar for this view.
        return null;
    }
}
