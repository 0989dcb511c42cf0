/*
 * Callbacks from the change-password presenter: the new password was saved, or an error.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.error.ErrorInfo;

/**
 * The change-password screen as its presenter sees it.
 */
public interface PersonalModifyPasswordView {

    /** The new password was saved. */
    void onPswSaved();

    void onError(ErrorInfo error);
}
