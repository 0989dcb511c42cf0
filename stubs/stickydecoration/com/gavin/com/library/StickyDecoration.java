// Stand-in for StickyDecoration (com.gavin.com.library, not served): draws group headers above the first item of each group, the top one sticking.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener groupListener;
    private final int groupHeight;
    private final int textSideMargin;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(Builder b) {
        groupListener = b.listener;
        groupHeight = b.groupHeight;
        textSideMargin = b.textSideMargin;
        backgroundPaint.setColor(b.groupBackground);
        textPaint.setColor(b.groupTextColor);
        textPaint.setTextSize(b.groupTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private String groupName(int position) {
        if (position < 0 || groupListener == null) {
            return null;
        }
        return groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String prev = groupName(position - 1);
        String cur = groupName(position);
        return cur != null && !cur.equals(prev);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        String name = groupName(position);
        if (name != null && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        String drawnSticky = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (name == null) {
                continue;
            }
            if (i == 0 || isFirstInGroup(position)) {
                int bottom;
                if (i == 0) {
                    // the top header sticks until the next group's header pushes it up
                    bottom = Math.max(groupHeight, child.getTop());
                    // the last row has no next row to ask a group of
                    String next = position + 1 < state.getItemCount() ? groupName(position + 1) : null;
                    if (next != null && !next.equals(name) && child.getBottom() < bottom) {
                        bottom = child.getBottom();
                    }
                    drawnSticky = name;
                } else {
                    if (name.equals(drawnSticky)) {
                        continue;
                    }
                    bottom = child.getTop();
                }
                int top = bottom - groupHeight;
                c.drawRect(left, top, right, bottom, backgroundPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float baseline = bottom - (groupHeight - (fm.bottom - fm.top)) / 2f - fm.bottom;
                c.drawText(name, left + textSideMargin, baseline, textPaint);
            }
        }
    }

    public static class Builder {
        private final GroupListener listener;
        private int groupHeight = 120;
        private int groupBackground = 0xFF48BDFF;
        private int groupTextColor = Color.WHITE;
        private int groupTextSize = 50;
        private int textSideMargin = 10;

        private Builder(GroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int background) {
            this.groupBackground = background;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            this.groupTextColor = color;
            return this;
        }

        public Builder setGroupTextSize(int textSize) {
            this.groupTextSize = textSize;
            return this;
        }

        public Builder setTextSideMargin(int margin) {
            this.textSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
