/*
 * Plain data holder implementing Chapter, with setters for filling it step by step.
 */
package com.obdera.dlplayer.task.data;

import com.obdera.dlplayer.base.video.chapter.Chapter;

/**
 * A chapter point of the lesson playing.
 */
public class ChapterItem implements Chapter {

    private String title;
    private int startSeconds;

    /**
     * Leaves title null and startSeconds 0 until the setters run.
     */
    public ChapterItem() {
    }

    /**
     * startSeconds counts from the start of the lesson, e.g. 90 for 01:30.
     */
    public ChapterItem(String title, int startSeconds) {
        this.title = title;
        this.startSeconds = startSeconds;
    }

    @Override
    public String getChapterTitle() {
        return title;
    }

    @Override
    public int getStartSeconds() {
        return startSeconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartSeconds(int startSeconds) {
        this.startSeconds = startSeconds;
    }
}
