/*
 * Shows the course section of the global search results as a titled block with a nested vertical
 * list and a "more" link. The constructor sets the fixed title, attaches a GSResultCourseAdapter
 * and wires the link. bindData acts only on sections whose type is 1: it stores the keyword and
 * passes the raw List to the adapter. Clicking the link opens MoreSearchResultActivity with
 * category 1 and the last stored keyword.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.MoreSearchResultActivity;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultCourseAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

import java.util.List;

/**
 *  ================================================
 *  全局搜索 - 课程 - 视图
 *  ================================================
 */

public class GSCourseViewHolder extends GlobalSearchResultRecyclerViewHolder {
    private final TextView moreTextView;
    private final TextView titleTextView;
    private final RecyclerView recyclerView;

    private GSResultCourseAdapter adapter;
    private String keyword;

    public GSCourseViewHolder(View itemView) {
        super(itemView);
        adapter = new GSResultCourseAdapter();
        moreTextView = itemView.findViewById(R.id.gs_result_common_more_tv);
        titleTextView = itemView.findViewById(R.id.gs_result_common_title_tv);
        titleTextView.setText("课程");

        recyclerView = itemView.findViewById(R.id.gs_result_common_rv);
        moreTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreSearchResultActivity.start(moreTextView.getContext(), 1, keyword);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(GlobalSearchResultBean.CommonData commonData) {
        // Any other type leaves both the keyword and the adapter unchanged. A null list is still
        // passed to the adapter.
        if (commonData.type == 1) {
            List data = (List) commonData.object;
            this.keyword = commonData.keyWord;

            adapter.setData(data);
        }
    }
}
