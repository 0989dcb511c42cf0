/*
 * View for choosing course chapters to download. It has no title bar, exposes the available-space
 * and start-download text views, and shows the chapter list through an expandable item manager.
 * bindActivity must run before setupChapterList, since it assigns the RecyclerView that
 * setupChapterList configures.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.obdera.ruidalawmaster.player.adapter.SelectDownloadCatalogRecyclerViewAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

/**
 * 描   述:选择在线课程delegate
 */

public class SelectDownloadViewDelegate extends BaseMvpView {


    private RecyclerView chapterRecyclerView;
    public TextView availableRoomView;
    public TextView startDownloadView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_download_course_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        super.bindActivity();
        chapterRecyclerView = findView(R.id.select_download_course_chapter_recyclerView);
        availableRoomView = findView(R.id.select_download_available_room_tv);
        startDownloadView = findView(R.id.select_download_start_download_tv);
    }

    public void setupChapterList(SelectDownloadCatalogRecyclerViewAdapter adapter,
                                 RecyclerViewExpandableItemManager itemManager) {
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        ((SimpleItemAnimator) chapterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list gets the manager's wrapped adapter, not the raw one. attachRecyclerView runs
        // after setAdapter, on the same RecyclerView.
        RecyclerView.Adapter wrappedAdapter = itemManager.createWrappedAdapter(adapter);
        chapterRecyclerView.setAdapter(wrappedAdapter);
        itemManager.attachRecyclerView(chapterRecyclerView);
    }

}
