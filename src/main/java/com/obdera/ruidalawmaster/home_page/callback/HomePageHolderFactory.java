/*
 * Creates a home page list view holder inside the given container for the given view type.
 */
package com.obdera.ruidalawmaster.home_page.callback;

import android.view.ViewGroup;

import com.obdera.ruidalawmaster.home_page.holder.HomePageRecyclerViewHolder;

public interface HomePageHolderFactory {
    HomePageRecyclerViewHolder createHolder(ViewGroup container, int type);

}
