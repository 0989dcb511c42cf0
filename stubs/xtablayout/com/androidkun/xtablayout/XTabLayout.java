// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served): the material TabLayout, which has the same tab API the callers use.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Extends material TabLayout, so XTabLayout's own xTab layout attributes are not read.
 */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
