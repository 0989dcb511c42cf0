// Stand-in for the Tencent X5 (TBS) web SDK (not served): the X5 video player is not available here.
package com.tencent.smtt.sdk;

import android.content.Context;

public class TbsVideo {
    public static boolean canUseTbsPlayer(Context context) {
        return false;
    }
}
