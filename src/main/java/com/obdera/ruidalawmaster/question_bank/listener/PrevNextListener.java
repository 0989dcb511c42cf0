/*
 * Declares callbacks for moving to the previous or next step.
 */
package com.obdera.ruidalawmaster.question_bank.listener;

public interface PrevNextListener {

    void onPrevious();

    void onNext();
}
