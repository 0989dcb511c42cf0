/*
 * Shows the live course section as a two-column grid of products with spacing added by an item
 * decoration, and a more link that switches tabs through EventBus. The adapter is created with the
 * holder and reused, so bindData only replaces its products.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.home_page.adapter.NewHotCourseItemAdapter;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class NewHomePageHotCourseViewHolder extends HomePageRecyclerViewHolder {


    private RecyclerView recyclerView;


    private NewHotCourseItemAdapter adapter = new NewHotCourseItemAdapter();
    private Context context;

    public NewHomePageHotCourseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.home_page_hot_course_rv);
        TextView moreTv = itemView.findViewById(R.id.home_page_hot_course_more_tv);

        // Two spans per row: adapter positions 0, 2, 4 land in the left column and 1, 3, 5 in the
        // right, which the decoration's parity check relies on.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view
                // being removed; -1 % 2 is -1 in Java, so such a view takes the odd-position
                // branch.
                int position = parent.getChildAdapterPosition(view);
                int itemCount = parent.getChildCount();
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter attached, outRect keeps whatever super.getItemOffsets set.
                if (null != adapter) {
                    // Even positions get a gap on the right, odd positions on the left
                    if (position % 2 == 0) {
                        if (itemCount - position > 2) {
                            // Left-column items get 8dp above and below and 7dp on the right,
                            // which with the right item's 8dp left gap leaves 15dp between the
                            // columns.
                            outRect.set(0, DensityUtil2.dip2px(context, 8),
                                    DensityUtil2.dip2px(context, 7), DensityUtil2.dip2px(context, 8));
                        } else {
                            outRect.set(0, DensityUtil2.dip2px(context, 8), DensityUtil2.dip2px(context, 7), DensityUtil2.dip2px(context, 8));
                        }
                    } else {
                        if (itemCount - position > 2) {
                            outRect.set(DensityUtil2.dip2px(context, 8), DensityUtil2.dip2px(context, 8), 0, DensityUtil2.dip2px(context, 8));
                        } else {
                            outRect.set(DensityUtil2.dip2px(context, 8), DensityUtil2.dip2px(context, 8), 0, DensityUtil2.dip2px(context, 8));
                        }
                    }
                }
            }
        });

        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts 1 to jump_main_tab and then 0 to jump_shopping_tab, the value that the
                // book and face course holders replace with 1 and 2.
                EventBus.getDefault().post(1, "jump_main_tab");
                EventBus.getDefault().post(0, "jump_shopping_tab");
            }
        });
    }


    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData data) {
        // Needs a HomePageDataBean.LiveCourse model; its online_course list feeds the grid.
        HomePageDataBean.LiveCourse model = (HomePageDataBean.LiveCourse) data.model;
        List<HomePageDataBean.Result.Product> products = model.getOnline_course();

        adapter.setProducts(products);
    }


}
