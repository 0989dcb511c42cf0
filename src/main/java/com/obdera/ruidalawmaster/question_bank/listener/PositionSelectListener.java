/*
 * Declares a callback that receives the index of a selected position.
 */
package com.obdera.ruidalawmaster.question_bank.listener;

public interface PositionSelectListener {

    void onPositionSelected(int index);
}
