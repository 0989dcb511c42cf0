/*
 * Four tap events, each carrying only the position of the lesson row that was tapped.
 */
package com.obdera.ruidalawmaster.living.listener;

/**
 * Taps on the buttons of one lesson row of a live course chapter (ChapterChildView).
 */
public interface ChapterChildListener {

    void onStudyClick(int position);

    void onDownloadClick(int position);

    void onSummaryClick(int position);

    void onAskClick(int position);
}
