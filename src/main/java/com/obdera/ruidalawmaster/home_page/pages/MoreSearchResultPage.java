/*
 * Shows a search result list with a count banner above it. bindActivity finds the count text, the
 * list and the refresh container, and makes the back icon close the activity. setupList wires in
 * the adapter and callbacks, and setResultCount rewrites the banner with a colored span around the
 * number.
 */
package com.obdera.ruidalawmaster.home_page.pages;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.SpannableTextBuilder;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MoreSearchResultPage extends BaseMvpView {
    private TextView teacherNumberTv;
    private RecyclerView resultRv;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void bindActivity() {
        teacherNumberTv = findView(R.id.tv_search_result_teacher_number);
        resultRv = findView(R.id.result_rv);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Builds the layout manager from getActivity(), then sets the adapter and both refresh
     * callbacks.
     */
    public void setupList(RecyclerView.Adapter adapter, OnRefreshListener refreshListener, OnLoadMoreListener loadMoreListener) {
        resultRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultRv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    /**
     * The title is "为您搜索到 " plus the count plus " 个相关结果". The prefix is five characters and a
     * space, so index 5 is that space and the digits start at index 6. For count 12, the span runs
     * from 5 to 8 and takes the color_20D674 foreground.
     */
    public void setResultCount(int count) {
        String title = TextBuilder.builder().append("为您搜索到 ").append(count).append(" 个相关结果").build();
        CharSequence spannable = SpannableTextBuilder.from(title, getActivity())
                .setForegroundColor(getActivity().getResources().getColor(R.color.color_20D674))
                .setStart(5)
                .setEnd(String.valueOf(count).length() + 6)
                .build();
        teacherNumberTv.setText(spannable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_search_result_layout;
    }
}
