/*
 * Shows the book section of the global search results as a titled block with its own vertical list
 * and a "more" link. The constructor sets the fixed title, attaches a GSResultBookAdapter and
 * wires the link. bindData casts the section's object to a raw List, passes it to the adapter and
 * stores the keyword. Clicking the link opens MoreSearchResultActivity with category 2 and the
 * stored keyword, so the link uses whatever keyword the last bindData set.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.MoreSearchResultActivity;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultBookAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

import java.util.List;

/**
 *  ================================================
 *  全局搜索 - 图书 - 视图
 *  ================================================
 */

public class GSBookViewHolder extends GlobalSearchResultRecyclerViewHolder {
    private final TextView moreTextView;
    private final TextView titleTextView;
    private final RecyclerView recyclerView;

    private GSResultBookAdapter adapter;
    private String keyword;

    public GSBookViewHolder(View itemView) {
        super(itemView);
        adapter = new GSResultBookAdapter();
        moreTextView = itemView.findViewById(R.id.gs_result_common_more_tv);
        titleTextView = itemView.findViewById(R.id.gs_result_common_title_tv);
        titleTextView.setText("图书");

        recyclerView = itemView.findViewById(R.id.gs_result_common_rv);
        moreTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreSearchResultActivity.start(moreTextView.getContext(), 2, keyword);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(GlobalSearchResultBean.CommonData commonData) {
        // The cast is unchecked. A null object leaves the adapter's earlier data in place, but the
        // keyword is still updated. The type field is not checked here.
        List data = (List) commonData.object;
        this.keyword = commonData.keyWord;
        if (data != null)
            adapter.setData(data);
    }
}
