/*
 * Both methods do nothing by default, so a screen overrides only the taps it handles.
 */
package com.obdera.ruidalawmaster.download.view;

/**
 * A tap on a row of a download list: a chapter row hands its tag, a lesson row its item. A screen
 * takes the taps of the rows it shows.
 */
public interface ChapterSelectionListener {

    default void onChapterClicked(Object tag) {
    }

    default void onItemClick(Object item) {
    }
}
