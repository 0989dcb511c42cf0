/*
 * Declares a callback that receives the index of a clicked single button.
 */
package com.obdera.ruidalawmaster.question_bank.listener;

public interface AloneButtonListener {

    void onAloneButtonClick(int index);
}
