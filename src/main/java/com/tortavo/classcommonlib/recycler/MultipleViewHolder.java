/*
 * View holder type used by MutipleRecyclerAdapter, with a static factory that wraps a plain
 * constructor call.
 */
package com.tortavo.classcommonlib.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * View holder of {@link MutipleRecyclerAdapter}.
 */
public class MultipleViewHolder extends BaseViewHolder {

    public MultipleViewHolder(View view) {
        super(view);
    }

    public static MultipleViewHolder create(View view) {
        return new MultipleViewHolder(view);
    }
}
