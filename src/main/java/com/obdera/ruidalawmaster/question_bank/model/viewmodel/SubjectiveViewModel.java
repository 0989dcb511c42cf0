/*
 * Holds three lazily created LiveData holders, a page index, a Boolean flag and an
 * AnswerCardJumpPosition, so observers sharing this ViewModel can exchange those values. Each
 * getter builds its holder on the first call and returns that same instance afterwards until
 * onCleared.
 */
package com.obdera.ruidalawmaster.question_bank.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdera.ruidalawmaster.question_bank.model.entity.AnswerCardJumpPosition;

public class SubjectiveViewModel extends ViewModel {

    private MutableLiveData<Integer> pageIndexLiveData;
    private MutableLiveData<Boolean> flagLiveData;
    private MutableLiveData<AnswerCardJumpPosition> jumpPositionLiveData;

    public MutableLiveData<Integer> getPageIndexLiveData() {
        if (pageIndexLiveData == null) {
            pageIndexLiveData = new MutableLiveData<>();
        }
        return pageIndexLiveData;
    }

    public MutableLiveData<Boolean> getFlagLiveData() {
        if (flagLiveData == null) {
            flagLiveData = new MutableLiveData<>();
        }
        return flagLiveData;
    }

    public MutableLiveData<AnswerCardJumpPosition> getJumpPositionLiveData() {
        if (jumpPositionLiveData == null) {
            jumpPositionLiveData = new MutableLiveData<>();
        }
        return jumpPositionLiveData;
    }

    /**
     * Because the references are dropped, any getter called after clearing returns a new holder
     * with no value, not the one that earlier observers subscribed to.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (pageIndexLiveData != null)
            pageIndexLiveData = null;
        if (flagLiveData != null)
            flagLiveData = null;
        if (jumpPositionLiveData != null)
            jumpPositionLiveData = null;

    }
}
