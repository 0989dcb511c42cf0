/*
 * Shows the teacher section of the global search results as a titled block with a nested vertical
 * list and a "more" link. The constructor sets the fixed title, attaches a GSResultTeacherAdapter
 * and wires the link. bindData stores the keyword for any section type but updates the adapter
 * only for type 3 with a non-empty list. Clicking the link opens MoreSearchResultActivity with
 * category 3 and the stored keyword.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.MoreSearchResultActivity;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultTeacherAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

import java.util.List;

/**
 *  ================================================
 *  全局搜索 - 老师 - 视图
 *  ================================================
 */

public class GSTeacherViewHolder extends GlobalSearchResultRecyclerViewHolder {
    private final TextView moreTextView;
    private final TextView titleTextView;
    private final RecyclerView recyclerView;

    private GSResultTeacherAdapter adapter;
    private String keyword;

    public GSTeacherViewHolder(View itemView) {
        super(itemView);
        adapter = new GSResultTeacherAdapter();
        titleTextView = itemView.findViewById(R.id.gs_result_common_title_tv);
        titleTextView.setText("名师");
        moreTextView = itemView.findViewById(R.id.gs_result_common_more_tv);
        recyclerView = itemView.findViewById(R.id.gs_result_common_rv);
        moreTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreSearchResultActivity.start(moreTextView.getContext(), 3,keyword);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(GlobalSearchResultBean.CommonData commonData) {
        int type = commonData.type;
        // The keyword is stored before the type check, so a section of another type still changes
        // what the link sends.
        this.keyword = commonData.keyWord;
        if (type == 3) {
            List data = (List) commonData.object;
            // A null or empty list keeps the adapter's earlier rows.
            if (data != null && data.size() > 0) {
                adapter.setData(data);
            }
        }
    }
}
