/*
 * Declares callbacks for an item added, removed or changed at an index.
 */
package com.obdera.ruidalawmaster.question_bank.listener;

public interface ItemChangeListener {
    void onItemAdded(int index);

    void onItemRemoved(int index);

    void onItemChanged(int index);
}
