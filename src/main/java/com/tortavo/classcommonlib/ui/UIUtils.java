/*
 * Small checks for RecyclerView scroll position and Activity lifecycle state.
 */
package com.tortavo.classcommonlib.ui;

import android.app.Activity;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

public class UIUtils {

    /**
     * 检查RecyclerView 的ScroeView 是否滑到底部
     * @param recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom when the visible extent plus the scrolled offset reaches the total range;
        // for example, an extent of 800, an offset of 1200 and a range of 2000 gives true. Content
        // shorter than the view also gives true, since the offset is 0 and the extent is at least
        // the range.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 检查activity是否销毁
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed only exists from API 17, so older versions rely on isFinishing alone.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity
                .isDestroyed());
    }
}
