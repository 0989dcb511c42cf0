/*
 * Shows course-ware rows through the BaseQuickAdapter library: the library inflates each row from
 * the layout id given to the constructor and calls convert for each item. convert passes the work
 * to bindWareItem, which fills in the title, lesson count, type label, cover icon and progress
 * views.
 */
package com.obdera.ruidalawmaster.study_page.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseDetailWareListAdapter extends BaseQuickAdapter<CourseInfoBean.Result.CwareList, BaseViewHolder> {

    /**
     * layoutResId is the row layout the base class inflates for every item; data may be null and
     * is passed to the base class unchanged.
     */
    public CourseDetailWareListAdapter(int layoutResId, @Nullable List<CourseInfoBean.Result.CwareList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseInfoBean.Result.CwareList cwareList) {
        // The binding lives in a protected method so a subclass can override it without overriding
        // convert.
        bindWareItem(baseViewHolder, cwareList);
    }

    protected void bindWareItem(BaseViewHolder holder,CourseInfoBean.Result.CwareList cwareList){
        // A null item binds nothing, so a recycled row keeps the texts and icons of the item it
        // showed before.
        if (cwareList!=null) {
            holder.setText(R.id.activity_course_detail_ware_recycler_title_tv,cwareList.getName());
            holder.setText(R.id.activity_course_detail_ware_recycler_course_count_tv,cwareList.getVideoNum()+"节课");
            holder.setText(R.id.activity_course_detail_ware_recycler_rate_of_progress_tv,"已学完 "+cwareList.getProgress()+"%");
            // Only type 1 gets the first label, colour and cover; every other value, including 0,
            // falls to the else branch.
            if (cwareList.getType()==1) {
                holder.setText(R.id.activity_course_detail_ware_recycler_ware_type,"视频");
                // mContext is the context the base adapter holds; Context.getColor(int) needs API
                // 23 or higher.
                holder.setTextColor(R.id.activity_course_detail_ware_recycler_ware_type,mContext.getColor(R.color.color_FBBA4F));
                holder.setImageResource(R.id.activity_course_detail_ware_cover_iv,R.mipmap.gongkaike_icon_shipin);
            } else {
                holder.setText(R.id.activity_course_detail_ware_recycler_ware_type,"直播");
                holder.setTextColor(R.id.activity_course_detail_ware_recycler_ware_type,mContext.getColor(R.color.color_36C9B8));
                holder.setImageResource(R.id.activity_course_detail_ware_cover_iv,R.mipmap.gongkaike_icon_zhibo);
            }
            holder.setProgress(R.id.activity_course_detail_ware_recycler_rate_of_progress_pb,cwareList.getProgress());
            // Both views are set in each branch because rows are recycled, so a row that once
            // showed progress must be hidden again for an item at 0. The bar is set to GONE so it
            // also gives up its space.
            if (cwareList.getProgress()>0) {
                holder.setVisible(R.id.activity_course_detail_ware_recycler_rate_of_progress_pb,true);
                holder.setVisible(R.id.activity_course_detail_ware_recycler_rate_of_progress_tv,true);
            } else {
                holder.getView(R.id.activity_course_detail_ware_recycler_rate_of_progress_pb).setVisibility(View.GONE);
                holder.setVisible(R.id.activity_course_detail_ware_recycler_rate_of_progress_tv,false);
            }
        }
    }
}
