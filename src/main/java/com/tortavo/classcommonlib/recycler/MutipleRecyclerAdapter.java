/*
 * List adapter whose rows are MultipleItemEntity objects, each shown with the layout registered
 * for its item type. It can be built from a ready list or from a DataConverter. It creates
 * MultipleViewHolder instances, and it binds nothing itself until a subclass overrides convert.
 */
package com.tortavo.classcommonlib.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/**
 * Adapter for rows of several layouts; each subclass registers its layouts with
 * {@link #addItemType(int, int)} and binds rows in {@link #convert}.
 */
public class MutipleRecyclerAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public MutipleRecyclerAdapter(List<MultipleItemEntity> data) {
        super(data);
    }

    public static MutipleRecyclerAdapter create(List<MultipleItemEntity> data) {
        return new MutipleRecyclerAdapter(data);
    }

    public static MutipleRecyclerAdapter create(DataConverter converter) {
        // convert runs once, here; the list it returns becomes the adapter's data.
        return new MutipleRecyclerAdapter(converter.convert());
    }

    @Override
    public void addItemType(int type, int layoutResId) {
        super.addItemType(type, layoutResId);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        // Makes every holder a MultipleViewHolder, matching the adapter's holder type parameter.
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    }
}
