/*
 * Both replay lists implement this to show loading, messages and request errors, keep the
 * ticked-row count current, and react once a delete finishes.
 */
package com.obdera.ruidalawmaster.living.contract;

import com.obdera.exception.RequestException;

/**
 * The live replay download lists (downloading / downloaded) as their presenter sees them.
 */
public interface ReplayDownloadView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showError(RequestException error);

    /** The number of rows now ticked. */
    void updateSelectedCount(int count);

    /** The ticked rows have been deleted. */
    void onDeleteFinished();
}
