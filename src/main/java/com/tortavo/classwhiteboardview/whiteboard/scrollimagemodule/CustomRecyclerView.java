/*
 * A RecyclerView whose vertical scrollbar uses a fixed thumb size and an offset rescaled to the
 * full scroll range, so the thumb position tracks progress without its length following the
 * content height.
 */
package com.tortavo.classwhiteboardview.whiteboard.scrollimagemodule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Thumb length in scroll units, default 10; it is public, so callers can set it directly.
     */
    public int scrollExtent = 10;

    @Override
    public int computeVerticalScrollExtent() {
        return scrollExtent;
    }

    @Override
    public int computeVerticalScrollOffset() {
        int range = super.computeVerticalScrollRange();
        int total = range - super.computeVerticalScrollExtent();
        // Content that fits in the viewport gives a total of 0, and returning 0 avoids dividing by
        // zero.
        if (total == 0) {
            return 0;
        }
        // Example: range 1000, real extent 200, offset 400 gives 1000*400/800 = 500; at the bottom
        // the offset is 800, giving the full 1000.
        int curSize = (int) (range * 1.000f * super.computeVerticalScrollOffset() / total);
        return curSize;
    }
}
