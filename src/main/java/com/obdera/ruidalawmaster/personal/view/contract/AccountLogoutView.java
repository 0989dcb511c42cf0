/*
 * The two outcomes the account-deletion presenter reports back to the screen: success or an error.
 */
package com.obdera.ruidalawmaster.personal.view.contract;

import com.obdera.error.ErrorInfo;

/**
 * The account-deletion screen as its presenter sees it.
 */
public interface AccountLogoutView {

    void onLogoutSuccess();

    void onError(ErrorInfo error);
}
