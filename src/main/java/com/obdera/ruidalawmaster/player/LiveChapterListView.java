/*
 * Holds the views of the chapter list screen. It binds the root layout and recycler view, and
 * makes the title's left icon close the activity. It wraps the presenter's adapter in an
 * expandable item manager so each chapter is a collapsible group. expandGroup only has an effect
 * after setAdapter has created that manager.
 */
package com.obdera.ruidalawmaster.player;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

/**
 * Description : 加载课件下的章节列表
 */
public class LiveChapterListView extends BaseMvpView {
    /**
     * Public because the activity uses it as the anchor for the download dialog and the permission
     * prompt.
     */
    public RelativeLayout chapterListRootView;
    private RecyclerView recyclerView;
    private RecyclerViewExpandableItemManager expandableManager;

    @Override
    public void bindActivity() {
        chapterListRootView = findView(R.id.activity_live_chapter_list_rootView);
        recyclerView = findView(R.id.activity_live_chapter_list_recyclerView);
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new manager is made on each call, with null passed for saved state, so groups start
        // collapsed.
        expandableManager = new RecyclerViewExpandableItemManager(null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The RecyclerView shows the wrapped adapter, while the presenter keeps filling the
        // original adapter with chapters.
        RecyclerView.Adapter mWrappedAdapter = expandableManager.createWrappedAdapter(adapter);
        expandableManager.attachRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mWrappedAdapter);
    }

    /**
     * Has no effect before setAdapter is called.
     */
    public void expandGroup(int index) {
        if (expandableManager != null) {
            expandableManager.expandGroup(index);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_chapter_list_layout;
    }
}
