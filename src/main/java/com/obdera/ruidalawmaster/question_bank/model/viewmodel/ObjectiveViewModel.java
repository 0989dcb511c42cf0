/*
 * Holds one lazily created LiveData carrying an Integer page number, shared by whoever obtains
 * this ViewModel; onCleared drops the reference, so a later getter call would build a fresh, empty
 * holder.
 */
package com.obdera.ruidalawmaster.question_bank.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ObjectiveViewModel extends ViewModel {

    private MutableLiveData<Integer> pageNumLiveData;

    public MutableLiveData<Integer> getPageNumLiveData() {
        if (pageNumLiveData == null) {
            pageNumLiveData = new MutableLiveData<>();
        }
        return pageNumLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (pageNumLiveData != null)
            pageNumLiveData = null;
    }
}
