package com.obdera.ruidalawmaster.login.callback;

public interface LoginCallback {

    void showToast(String msg);

    void showDialog(String titleMsg, String msg);

    void setLoading(boolean isLoading);

    void showError(String msg);

    void hideLoading();


    void onFinish();
}
