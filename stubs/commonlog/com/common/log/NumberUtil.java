// Stand-in for an unidentified tagged logger (com.common.log, not served): withTag(tag).d(msg) writes to android.util.Log.
package com.common.log;

import android.util.Log;

public final class NumberUtil {
    private final String tag;

    private NumberUtil(String tag) {
        this.tag = tag;
    }

    public static NumberUtil withTag(String tag) {
        return new NumberUtil(tag == null ? "NumberUtil" : tag);
    }

    public void v(String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void i(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void w(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
