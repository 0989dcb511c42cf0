/*
 * Generic adapter that owns an ArrayList of items. It routes RecyclerView's create and bind calls
 * to subclass hooks, and the bind hook also receives the item at that position. Items change
 * through addAll, addItem, removeItem and clear, none of which calls a notify method, so callers
 * must notify the RecyclerView after a change.
 */
package com.tortavo.classcommonlib.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; subclasses create and bind the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<T> mItems = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so unlike getItem
        // this plain lookup doesn't check the range.
        onBindViewHolder(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the adapter.
     */
    public List<T> getItems() {
        return mItems;
    }

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
        }
    }

    /**
     * Removes the first item that is equal to the argument. An int argument still picks the
     * position overload above.
     */
    public void removeItem(T item) {
        mItems.remove(item);
    }

    public void clear() {
        mItems.clear();
    }
}
