/*
 * Contract for a seekable point in a lesson; ChapterItem implements it.
 */
package com.obdera.dlplayer.base.video.chapter;

/**
 * A point of a lesson the player can jump to: its title and where it starts (seconds).
 */
public interface Chapter {

    String getChapterTitle();

    int getStartSeconds();
}
