/*
 * Sets up the law news section: the shared common header gets the title 法考资讯, and a vertical list
 * gets a NewHomePageLawNewsAdapter that is made once in the constructor and kept for the holder's
 * life.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.adapter.NewHomePageLawNewsAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

public class NewHomePageLawNewsViewHolder extends HomePageRecyclerViewHolder {
    private final TextView moreTv;
    private final TextView titleTv;
    private final RecyclerView recyclerView;

    /**
     * Final, so the adapter attached to recyclerView is the same object for the holder's whole
     * life.
     */
    private final NewHomePageLawNewsAdapter adapter;

    public NewHomePageLawNewsViewHolder(View itemView) {
        super(itemView);
        moreTv = itemView.findViewById(R.id.home_page_hot_common_more_tv);
        titleTv = itemView.findViewById(R.id.home_page_hot_common_title_tv);
        titleTv.setText("法考资讯");
        recyclerView = itemView.findViewById(R.id.home_page_hot_common_rv);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        adapter = new NewHomePageLawNewsAdapter();
        // A LinearLayoutManager built from only a context lays items out vertically, top to
        // bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {

    }


}
