/*
 * View for the handout list screen: it looks up the list RecyclerView and makes the back icon
 * finish the activity. getListView returns null until bindActivity has run, and the presenter sets
 * the layout manager and adapter itself.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class HandoutListView extends BaseMvpView {

    private RecyclerView recyclerView;

    public RecyclerView getListView() {
        return recyclerView;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        recyclerView = findView(R.id.activity_handout_list_rv);
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handout_list_layout;
    }
}
