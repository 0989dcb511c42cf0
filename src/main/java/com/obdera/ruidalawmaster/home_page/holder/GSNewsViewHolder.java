/*
 * Shows the news section of the global search results as a titled block with a nested vertical
 * list and a "more" link. The constructor sets the fixed title, attaches a GSResultNewsAdapter and
 * wires the link. bindData acts only on sections whose type is 4, storing the keyword and passing
 * the raw List to the adapter. Clicking the link opens MoreSearchResultActivity with category 4
 * and the last stored keyword.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.MoreSearchResultActivity;
import com.obdera.ruidalawmaster.home_page.adapter.GSResultNewsAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

import java.util.List;

/**
 *  ================================================
 *  全局搜索 - 资讯 - 视图
 *  ================================================
 */

public class GSNewsViewHolder extends GlobalSearchResultRecyclerViewHolder {
    private final TextView moreTextView;
    private final TextView titleTextView;
    private final RecyclerView recyclerView;

    private GSResultNewsAdapter adapter;
    private String keyword;

    public GSNewsViewHolder(View itemView) {
        super(itemView);
        adapter = new GSResultNewsAdapter();
        moreTextView = itemView.findViewById(R.id.gs_result_common_more_tv);
        titleTextView = itemView.findViewById(R.id.gs_result_common_title_tv);
        titleTextView.setText("资讯");

        recyclerView = itemView.findViewById(R.id.gs_result_common_rv);
        moreTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MoreSearchResultActivity.start(moreTextView.getContext(), 4, keyword);
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindData(GlobalSearchResultBean.CommonData commonData) {
        // Other types are ignored, so the adapter and the keyword keep their earlier values. A
        // null list is passed through unchanged.
        if (commonData.type == 4) {
            List data = (List) commonData.object;
            this.keyword = commonData.keyWord;
            adapter.setData(data);
        }
    }
}
