/*
 * Builds the view holder for one global search result row from its view type. Types 1 to 4 each
 * inflate the same holder_gs_course_item layout, without attaching it to parent, and differ only
 * in the holder class wrapped around it.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.callback.GlobalSearchHolderFactory;

public class GlobalSearchHolderFactoryImpl implements GlobalSearchHolderFactory {


    @Override
    public GlobalSearchResultRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 to 4 matches no case, so the method returns null.
        GlobalSearchResultRecyclerViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                // Passing false for attachToRoot leaves attaching the row to the RecyclerView
                // itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gs_course_item, parent, false);
                holder = new GSCourseViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gs_course_item, parent, false);
                holder = new GSBookViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gs_course_item, parent, false);
                holder = new GSTeacherViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_gs_course_item, parent, false);
                holder = new GSNewsViewHolder(view);
                break;

        }
        return holder;
    }

}
