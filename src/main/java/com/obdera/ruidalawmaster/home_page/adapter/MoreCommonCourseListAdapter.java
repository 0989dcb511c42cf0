/*
 * Binds course rows in a BaseQuickAdapter list: convert casts each item to a Course and passes it
 * to bindCourse, which fills the label, name, learner count and price texts, loads a rounded cover
 * image and makes a tap open the product detail screen. Every row shows the fixed price text "免费"
 * whatever the course holds.
 */
package com.obdera.ruidalawmaster.home_page.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.DensityUtil2;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.CommonCourseListBean;
import com.obdera.ruidalawmaster.shopping_page.activity.ProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MoreCommonCourseListAdapter extends BaseQuickAdapter {
    public MoreCommonCourseListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold only Course objects, because any other item type throws
        // ClassCastException here.
        bindCourse(helper, (CommonCourseListBean.Result.Course) item);

    }

    protected void bindCourse(BaseViewHolder holder, CommonCourseListBean.Result.Course course) {
        if (course != null) {
            holder.setText(R.id.home_page_common_course_tag_tv, course.getLabel())
                    .setText(R.id.home_page_common_course_name_tv, course.getName())
                    //购买人数
                    .setText(R.id.home_page_common_course_buy_num_tv, course.getSales() + "人学习")
                    .setText(R.id.home_page_common_course_price_tv, "免费");
            //设置字体大小
            TextView view = holder.getView(R.id.home_page_common_course_price_tv);
            // The float overload of setTextSize takes scaled pixels, so the price text is 16sp.
            view.setTextSize(16);

            ImageUtils2.loadRoundedImage((ImageView) holder.getView(R.id.home_page_common_course_iv), course.getListPicUrl(), R.drawable.common_radius_8dp_ebedf0_shape, DensityUtil2.dpToPx(mContext, 8));
            // The listener captures this course, so a reused row is rebound to the new course's
            // productId on each bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.start(mContext, course.getProductId());
                }
            });
        }

    }
}
