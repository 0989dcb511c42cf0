// Stand-in for LRecyclerView (com.github.jdsjlzx, not served): the pull-to-refresh header contract.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;

    void onReset();

    /** the header starts to show */
    void onPrepare();

    void onRefreshing();

    /** the finger moved: offSet this step, sumOffSet in total */
    void onMove(float offSet, float sumOffSet);

    /** the finger is lifted; true when a refresh should start */
    boolean onRelease();

    void refreshComplete();

    View getHeaderView();

    int getVisibleHeight();
}
