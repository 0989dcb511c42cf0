/*
 * Callbacks the presenter of the unlocked-courses screen drives: a loading indicator around each
 * request, short toast messages, and then either the loaded course list or the empty page with an
 * error.
 */
package com.obdera.ruidalawmaster.personal.mvp.view;

import com.obdera.error.ErrorInfo;
import com.obdera.ruidalawmaster.personal.model.entities.SaveCourseSubjectListData;

import java.util.List;

/**
 * The unlocked-courses screen as its presenter sees it.
 */
public interface EncryptionCourseView {

    void showLoading();

    void hideLoading();

    void showToast(String message);

    /** Nothing to show (error, or no unlocked course): the message for the empty page. */
    void onError(ErrorInfo error);

    void onCoursesLoaded(List<SaveCourseSubjectListData.ListBean> courses);
}
