/*
 * Callbacks for redeeming a course code: the loading indicator shows while the request runs, and
 * the screen then gets one of three outcomes: the accepted result with its buyType, a refusal
 * reason shown under the input field, or a general error.
 */
package com.obdera.ruidalawmaster.personal.mvp.view;

import com.obdera.error.ErrorInfo;

/**
 * The course-code screen as its presenter sees it.
 */
public interface GetEncryptionCourseView {

    /**
     * The code was accepted.
     *
     * @param buyType  how the unlocked courses are held (the server's buyType)
     * @param response the server's message
     */
    void onGetCourseSuccess(String buyType, String response);

    /** The code was refused: the reason under the field. */
    void showTips(String title, String tips);

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void onError(ErrorInfo error);
}
