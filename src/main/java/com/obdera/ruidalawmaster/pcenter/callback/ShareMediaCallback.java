/*
 * Callback that receives the share platform the user selected.
 */
package com.obdera.ruidalawmaster.pcenter.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareMediaCallback {
    void onPlatformSelected(SHARE_MEDIA platform);
}
