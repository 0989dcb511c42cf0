/*
 * Callback that reports the position of an item when it becomes selected or deselected.
 */
package com.obdera.ruidalawmaster.download.listener;

public interface ItemSelectionListener {
    void onItemSelected(int position);
    void onItemDeselected(int position);
}
