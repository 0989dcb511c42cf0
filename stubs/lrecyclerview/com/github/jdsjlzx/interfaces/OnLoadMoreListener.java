// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): load-more callback.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
