/*
 * Builds the view holder for one global search result row, given the parent container and the item
 * view type.
 */
package com.obdera.ruidalawmaster.home_page.callback;

import android.view.ViewGroup;

import com.obdera.ruidalawmaster.home_page.holder.GlobalSearchResultRecyclerViewHolder;

public interface GlobalSearchHolderFactory {
    GlobalSearchResultRecyclerViewHolder createHolder(ViewGroup container, int type);
}
