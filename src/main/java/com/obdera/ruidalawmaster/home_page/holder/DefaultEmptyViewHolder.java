/*
 * Home page holder that binds nothing: bindData leaves the inflated item view unchanged for any
 * position or data.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;

import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.HomePageDataBean;

public class DefaultEmptyViewHolder extends HomePageRecyclerViewHolder {
    public DefaultEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, HomePageDataBean.HomePageListData listData) {

    }
}
