/*
 * Home page row of four icons, each using this holder as its click listener. onClick switches on
 * the clicked view's id and opens the group list, teacher list, news list or law statute activity
 * with the item view's context. bindData does nothing, so the row shows only what the layout
 * defines.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanGroupListActivity;
import com.obdera.ruidalawmaster.home_page.activity.KaoYanNewsListActivity;
import com.obdera.ruidalawmaster.home_page.activity.LawStatuteActivity;
import com.obdera.ruidalawmaster.home_page.activity.TeacherListActivity;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

/**
 *  ================================================
 *  主页-图标列表
 *  ================================================
 */

public class HomePageIconsViewHolderViewHolder extends HomePageRecyclerViewHolder implements View.OnClickListener {
    public HomePageIconsViewHolderViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.home_holder_icon_exam_prepare_tv).setOnClickListener(this);
        itemView.findViewById(R.id.home_holder_icon_teacher_tv).setOnClickListener(this);
        itemView.findViewById(R.id.home_holder_icon_law_master_news_tv).setOnClickListener(this);
        itemView.findViewById(R.id.home_holder_icon_law_tv).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // An id outside the four registered ones reaches default and does nothing.
        switch (view.getId()) {
            case R.id.home_holder_icon_exam_prepare_tv:
                KaoYanGroupListActivity.start(itemView.getContext());
                break;
            case R.id.home_holder_icon_teacher_tv:
                TeacherListActivity.start(itemView.getContext());
                break;
            case R.id.home_holder_icon_law_master_news_tv:
                KaoYanNewsListActivity.start(itemView.getContext());
                break;
            case R.id.home_holder_icon_law_tv:
                LawStatuteActivity.start(itemView.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData listData) {

    }
}
