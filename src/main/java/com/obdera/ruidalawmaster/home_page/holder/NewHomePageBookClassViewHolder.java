/*
 * Shows the hot book section as a vertical list whose adapter is built once in the constructor;
 * bindData only hands it the section's online_book products. The more link posts two EventBus
 * events instead of starting an activity.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.adapter.NewHotBookItemAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NewHomePageBookClassViewHolder extends HomePageRecyclerViewHolder {
    private final TextView moreTv;

    private final RecyclerView recyclerView;

    private final NewHotBookItemAdapter adapter;

    public NewHomePageBookClassViewHolder(View itemView) {
        super(itemView);
        moreTv = itemView.findViewById(R.id.home_page_hot_course_more_tv);
        recyclerView = itemView.findViewById(R.id.home_page_hot_book_rv);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts 1 to jump_main_tab, then 1 to jump_shopping_tab, in this order; the
                // sibling course holders post 0 and 2 on jump_shopping_tab.
                EventBus.getDefault().post(1, "jump_main_tab");
                EventBus.getDefault().post(1, "jump_shopping_tab");
            }
        });
        adapter = new NewHotBookItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {
        // Casting throws ClassCastException unless the model is a HomePageDataBean.HotBook.
        HomePageDataBean.HotBook model = (HomePageDataBean.HotBook) data.model;
        List<HomePageDataBean.Result.Product> online_book = model.getOnline_book();
        adapter.setProducts(online_book);
    }


}
