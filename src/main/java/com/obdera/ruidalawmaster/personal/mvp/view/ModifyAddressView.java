/*
 * Callbacks for changing a book shipping address: loading and toast feedback, the choice of
 * purchase platform from a popup list, closing the screen, and the server's result of the change.
 */
package com.obdera.ruidalawmaster.personal.mvp.view;

import com.obdera.core.DataResult;

/**
 * The book shipping-address change screen as its presenter sees it.
 */
public interface ModifyAddressView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    /** A purchase platform was picked: its name and id. */
    void setBuyChannel(String name, int id);

    /** Close the purchase-platform list. */
    void dismissPopup();

    void finishActivity();

    /** The server's answer to the change. */
    void onDataLoaded(DataResult data);
}
