/*
 * Maps the four bracketed face codes to their drawable resource ids.
 */
package com.tortavo.classcommonlib.chatmodule;

import com.tortavo.classcommonlib.R;

public class ChatGifUtils {

    /**
     * Returns 0 for any other code; a null face throws NullPointerException at equals.
     */
    public static int getGifResId(String face) {
        if (face.equals("[aixin]")) {
            return R.drawable.aixin_m;
        } else if (face.equals("[lihua]")) {
            return R.drawable.lihua_m;
        } else if (face.equals("[qingzhu]")) {
            return R.drawable.qingzhu_m;
        } else if (face.equals("[miao]")) {
            return R.drawable.miao_m;
        } else {
            return 0;
        }
    }
}
