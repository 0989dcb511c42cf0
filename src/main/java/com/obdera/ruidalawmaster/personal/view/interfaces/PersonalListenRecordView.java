/*
 * Signals from the listening-record presenter, which owns the course tab list: the tabs changed,
 * there is no record, or an error.
 */
package com.obdera.ruidalawmaster.personal.view.interfaces;

import com.obdera.error.ErrorInfo;

/**
 * The listening-record screen as its presenter sees it. The presenter keeps the course tabs.
 */
public interface PersonalListenRecordView {

    /** The presenter's course tabs changed. */
    void onListLoaded();

    /** The user has not listened to any course yet. */
    void showEmpty();

    void onError(ErrorInfo error);
}
