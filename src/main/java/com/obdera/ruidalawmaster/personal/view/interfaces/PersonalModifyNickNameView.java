/*
 * Callbacks from the change-nickname presenter: saved, or an error.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.error.ErrorInfo;

/**
 * The change-nickname screen as its presenter sees it.
 */
public interface PersonalModifyNickNameView {

    void onNickSaved();

    void onError(ErrorInfo error);
}
