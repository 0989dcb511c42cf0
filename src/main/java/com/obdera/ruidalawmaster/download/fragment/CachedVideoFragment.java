/*
 * Does the same as the audio tab's factory: it copies the bundle and sets "mediaType" to the
 * course store type 1, so both tabs pass MyDownloadFragment the same value.
 */
package com.obdera.ruidalawmaster.download.fragment;

import android.os.Bundle;

/**
 * The cached course video tab of the cache screen: the course downloads kept on the device (the
 * download store keeps a course's video and video lessons together under the course type).
 */
public class CachedVideoFragment extends MyDownloadFragment {

    /** The download store's type of course downloads (live replays are 2). */
    private static final int STORE_COURSE_TYPE = 1;

    public static CachedVideoFragment newInstance(Bundle bundle) {
        CachedVideoFragment fragment = new CachedVideoFragment();
        // The copy leaves the caller's bundle unchanged.
        Bundle arguments = bundle == null ? new Bundle() : new Bundle(bundle);
        arguments.putInt("mediaType", STORE_COURSE_TYPE);
        fragment.setArguments(arguments);
        return fragment;
    }
}
