/*
 * Positions are the chapter index first, then the lesson index within it.
 */
package com.obdera.ruidalawmaster.download.listener;

/**
 * A tap on a lesson row of a chapter list: the chapter's and the lesson's positions.
 */
public interface VideoSelectionListener {

    void onVideoClicked(int grandPosition, int childPosition);
}
