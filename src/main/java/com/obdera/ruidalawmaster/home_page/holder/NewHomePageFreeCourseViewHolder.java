/*
 * Shows the free course section: it titles the shared common header 公开课, lists products vertically
 * through one adapter reused across binds, and opens CourseListActivity from the more link.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.CourseListActivity;
import com.obdera.ruidalawmaster.home_page.adapter.HomePageFreeCourseAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.List;

public class NewHomePageFreeCourseViewHolder extends HomePageRecyclerViewHolder {
    private final TextView moreTv;
    private final TextView titleTv;
    private final RecyclerView recyclerView;

    /**
     * Created with the holder and kept for its lifetime, so each bind only swaps the product list
     * rather than creating a new adapter.
     */
    private HomePageFreeCourseAdapter adapter = new HomePageFreeCourseAdapter();

    public NewHomePageFreeCourseViewHolder(View itemView) {
        super(itemView);
        moreTv = itemView.findViewById(R.id.home_page_hot_common_more_tv);
        titleTv = itemView.findViewById(R.id.home_page_hot_common_title_tv);
        titleTv.setText("公开课");
        recyclerView = itemView.findViewById(R.id.home_page_hot_common_rv);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item view's context, captured by the listener, to start the course list
                // screen.
                CourseListActivity.start(itemView.getContext());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {
        // The cast needs a HomePageDataBean.FreeCourse model; the products come from
        // getFree_course.
        HomePageDataBean.FreeCourse model = (HomePageDataBean.FreeCourse) data.model;
        List<HomePageDataBean.Result.Product> products = model.getFree_course();
        adapter.setProducts(products);
    }


}
