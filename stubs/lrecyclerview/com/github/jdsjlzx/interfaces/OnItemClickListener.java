// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): item click on the wrapped adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
