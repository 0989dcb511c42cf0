/*
 * Holds a lazily created LiveData for the question text size, shared by all observers of this
 * ViewModel. onCleared drops the reference, so a later getTextSize call would return a new
 * LiveData with no value.
 */
package com.obdera.ruidalawmaster.question_bank.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TextSizeViewModel extends ViewModel {
    private MutableLiveData<Integer> textSize;

    public MutableLiveData<Integer> getTextSize() {
        if (textSize == null) {
            textSize = new MutableLiveData<Integer>();
        }
        return textSize;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (textSize != null) {
            textSize = null;
        }
    }
}
