/*
 * Serves both the teacher list and the teacher detail screens with one presenter. showData
 * receives a HomeFamousTeacherBean for a list page or a HomeFamousTeacherDetailBean for a detail.
 */
package com.obdera.ruidalawmaster.home.presenter;

/**
 * The famous-teacher screens (list and detail) and their presenter.
 */
public interface TeacherListContract {

    interface View2<T> {

        void showLoading();

        void hideLoading();

        void showError(boolean isRefresh, String errorInfo);

        void showData(T data);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes a wildcard type because the two loads deliver different beans to the same view.
         */
        void attachView(View2<?> view);

        /** Loads one teacher with the courses he or she gives. */
        void getTeacherDetail(String teacherId);

        /**
         * Loads one page of the teachers who give lessons in a subject.
         *
         * @param subjectId the subject, 0 for all
         * @param pageSize  teachers per page
         * @param pageIndex page number, from 1
         */
        void getTeacherList(int subjectId, int pageSize, int pageIndex);
    }
}
