/*
 * The screen side of the old login flow. The presenter calls these to show loading, messages and
 * errors, and to report success or failure. The two showError defaults let a screen handle
 * failures either as ErrorType or as ApiException.
 */
package com.obdera.ruidalawmaster.login.view.contract;

import com.obdera.api.ApiException;
import com.obdera.error.ErrorType;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;

/**
 * The old login / password screens as the login presenter sees them.
 */
public interface LoginView {

    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    /** The SMS code was sent: start the resend countdown. */
    void startCountDown();

    /** Ask the user to request a (new) SMS code. */
    void requestVerCode();

    /**
     * A request failed. Screens that show failures as {@link ApiException} get it passed on with
     * the kind of failure as its message.
     */
    default void showError(ErrorType errorType) {
        // The ErrorType's string form becomes the exception message. A screen overriding neither
        // showError method shows nothing.
        showError(new ApiException(String.valueOf(errorType)));
    }

    /** A request failed; screens that take the failure as {@link ErrorType} do not use this. */
    default void showError(ApiException e) {
    }

    void onLoginSuccess(LoginResultBean result);

    void onLoginFailed(LoginResultBean result);

    void onRetry();

    /** The presenter let go of the screen. */
    void onDetach();
}
