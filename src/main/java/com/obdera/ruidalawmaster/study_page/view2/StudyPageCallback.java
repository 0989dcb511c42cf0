package com.obdera.ruidalawmaster.study_page.view2;

/**
 * Lets a page show or hide a loading state and show an empty state.
 */
public interface StudyPageCallback {
    void showLoading();
    void hideLoading();
    void showEmpty();
}
