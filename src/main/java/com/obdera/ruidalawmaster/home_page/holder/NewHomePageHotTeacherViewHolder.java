/*
 * Shows the face-to-face course section: it titles the common header 名师面授课, scrolls offline course
 * products horizontally in one reused adapter, and routes the more link through EventBus.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.adapter.HomePageHotTeacherCourseAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NewHomePageHotTeacherViewHolder extends HomePageRecyclerViewHolder {
    private final TextView moreTv;
    private final TextView titleTv;
    private final RecyclerView recyclerView;

    private HomePageHotTeacherCourseAdapter adapter = new HomePageHotTeacherCourseAdapter();

    public NewHomePageHotTeacherViewHolder(View itemView) {
        super(itemView);
        moreTv = itemView.findViewById(R.id.home_page_hot_common_more_tv);
        titleTv = itemView.findViewById(R.id.home_page_hot_common_title_tv);
        titleTv.setText("名师面授课");
        recyclerView = itemView.findViewById(R.id.home_page_hot_common_rv);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts 1 to jump_main_tab, then 2 to jump_shopping_tab; the value 2 is what
                // separates this section from the hot course (0) and hot book (1) links.
                EventBus.getDefault().post(1, "jump_main_tab");
                EventBus.getDefault().post(2, "jump_shopping_tab");
            }
        });
        // Horizontal orientation with reverseLayout false, so the first product sits at the left
        // edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {
        // The cast needs a HomePageDataBean.FaceCourse model; products come from
        // getOffline_course.
        HomePageDataBean.FaceCourse model = (HomePageDataBean.FaceCourse) data.model;

        List<HomePageDataBean.Result.Product> products = model.getOffline_course();
        adapter.setProducts(products);
    }


}
