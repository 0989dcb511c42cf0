/*
 * Sets up the library's arrow pull-to-refresh header with the app's hint text and background
 * colour resources, once in the constructor, so every list using it looks the same.
 */
package com.obdera.ruidalawmaster.common.widget;

import android.content.Context;

import com.github.jdsjlzx.recyclerview.ArrowRefreshHeader;
import com.obdera.ruidalawmaster.R;

/**
 * The pull-to-refresh header used by the app's LRecyclerView lists (grey hint on the page background).
 */
public class RecyclerCommonRefreshHeader extends ArrowRefreshHeader {

    public RecyclerCommonRefreshHeader(Context context) {
        super(context);
        setHintTextColor(R.color.core_refresh_hint);
        setViewBackgroundColor(R.color.core_refresh_background);
    }
}
