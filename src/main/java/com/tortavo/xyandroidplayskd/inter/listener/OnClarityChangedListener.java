/*
 * Callback that reports a clarity switch, either with the new integer clarity or as no change.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnClarityChangedListener {
    void onClarityChanged(int clarity);

    void onClarityNotChanged();
}
