/*
 * Two callbacks for an address-list row, each given the tapped row's adapter position: choose it
 * or edit it.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

/**
 * Taps on a row of the address list: the row itself (choose the address) or its edit button.
 */
public interface AddressItemListener {

    void onItemClick(int position);

    void onEditClick(int position);
}
