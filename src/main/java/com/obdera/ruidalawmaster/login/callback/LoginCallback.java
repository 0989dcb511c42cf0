/*
 * Lets a login flow drive its page: errors, dialog, loading state and closing.
 */
package com.obdera.ruidalawmaster.login.callback;

public interface LoginCallback {

    void showSendCodeError(String msg);

    void showDialog(String titleMsg, String msg);

    void setLoading(boolean isLoading);

    void showError(String msg);

    void hideLoading();


    void closePage();
}
