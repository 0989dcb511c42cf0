/*
 * MyDownloadFragment is reused unchanged; this subclass only supplies arguments that carry
 * STORE_LIVE_TYPE under "mediaType".
 */
package com.obdera.ruidalawmaster.living.view.fragment;

import android.os.Bundle;

import com.obdera.ruidalawmaster.download.fragment.MyDownloadFragment;

/**
 * The cached live replays tab of the cache screen: the replays downloaded to the device.
 */
public class MyCacheFragment extends MyDownloadFragment {

    /** The download store's type of live replay downloads. */
    private static final int STORE_LIVE_TYPE = 2;

    /**
     * Build it through this factory, because a fragment made with the plain constructor has no
     * mediaType argument.
     */
    public static MyCacheFragment newInstance() {
        MyCacheFragment fragment = new MyCacheFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("mediaType", STORE_LIVE_TYPE);
        fragment.setArguments(arguments);
        return fragment;
    }
}
