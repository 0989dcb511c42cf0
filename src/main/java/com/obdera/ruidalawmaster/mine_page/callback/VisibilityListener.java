/*
 * Pairs an onShow callback with an onHide callback; neither takes arguments or returns a value.
 */
package com.obdera.ruidalawmaster.mine_page.callback;

public interface VisibilityListener {
    void onShow();

    void onHide();
}
