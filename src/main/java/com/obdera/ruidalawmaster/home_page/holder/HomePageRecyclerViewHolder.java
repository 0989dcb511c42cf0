/*
 * Base for home page list holders: each subclass receives the item view and implements bindData
 * with a position and a HomePageListData item. T is bounded by HomePageViewHolderData but is not
 * used by the methods declared here.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.home_page.model.entity.HomePageViewHolderData;
import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

/**
 *  ================================================
 *  主页-所有的RecycleView视图Holder基类
 *  ================================================
 */

public abstract class HomePageRecyclerViewHolder<T extends HomePageViewHolderData>
        extends RecyclerView.ViewHolder {

    public HomePageRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position, HomePageDataBean.HomePageListData listData);
}
