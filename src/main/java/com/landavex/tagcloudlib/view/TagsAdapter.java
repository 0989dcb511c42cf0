/*
 * Abstract data source for a tag cloud: subclasses give the tag count, each tag's view, item and
 * popularity, and recolour a tag's view when asked. It holds at most one data-set listener. The
 * cloud registers that listener through the package-private setter, and notifyDataSetChanged
 * forwards to it.
 */
package com.landavex.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter of a TagCloudView: it supplies the tag views and how popular each tag is (popularity
 * sets the tag's share of the light-to-dark colour range).
 */
public abstract class TagsAdapter {

    /**
     * Told when the data set changes, so the cloud rebuilds its tags.
     */
    interface OnDataSetChangeListener {
        void onChange();
    }

    private OnDataSetChangeListener onDataSetChangeListener;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    /**
     * Called on every frame with the tag's colour for its depth and its alpha (1 in front, lower
     * behind).
     */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);

    /**
     * Does nothing until a listener is set, so a call made before the adapter is attached is
     * dropped, not queued.
     */
    public final void notifyDataSetChanged() {
        if (onDataSetChangeListener != null) {
            onDataSetChangeListener.onChange();
        }
    }

    /**
     * Replaces any earlier listener. Passing null detaches the adapter, and later notifications
     * are then dropped.
     */
    void setOnDataSetChangeListener(OnDataSetChangeListener listener) {
        onDataSetChangeListener = listener;
    }
}
