/*
 * A linear layout manager for RecyclerView that catches an IndexOutOfBoundsException thrown during
 * a layout pass. It logs the exception and leaves that pass unfinished instead of crashing the
 * app. It also turns off predictive item animations.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the adapter changing between a change notification and the next layout
 * (the "Inconsistency detected" IndexOutOfBoundsException): the layout pass is skipped instead.
 */
public class DLLinearLayoutManager extends LinearLayoutManager {

    public DLLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed here, so the list can show stale rows until the next
            // layout pass succeeds.
            Log.w("DLLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Without predictive animations, RecyclerView runs no pre-layout pass for them, which is
        // one fewer pass that could read stale positions.
        return false;
    }
}
