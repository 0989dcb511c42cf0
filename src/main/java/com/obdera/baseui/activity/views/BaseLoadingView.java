/*
 * Holds one inflated loading indicator that starts hidden and is toggled between VISIBLE and GONE.
 */
package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.ruidalawmaster.R;

/**
 * The loading indicator laid over a screen's content while its data is requested.
 */
public class BaseLoadingView {

    private final View rootView;

    public BaseLoadingView(Context context, ViewGroup parent) {
        // Not attached to the parent; the caller adds getView() to its layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.baseui_loading_view, parent, false);
        rootView.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }
}
