/*
 * Base for every section holder in the global search results; GSResultRecyclerAdapter casts each
 * created holder to this type and calls bindData with that section's CommonData.
 */
package com.obdera.ruidalawmaster.home_page.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdera.ruidalawmaster.home_page.model.entity.kaoyan.GlobalSearchResultBean;

/**
 *  ================================================
 *  全局搜索-结果RecycleView视图Holder
 *  ================================================
 */

public abstract class GlobalSearchResultRecyclerViewHolder extends RecyclerView.ViewHolder {
    public GlobalSearchResultRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(GlobalSearchResultBean.CommonData commonData);
}
