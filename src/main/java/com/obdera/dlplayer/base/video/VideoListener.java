package com.obdera.dlplayer.base.video;

import com.obdera.dlplayer.task.data.ChapterItem;

import java.util.List;

/**
 * What the video player tells its screen beyond the play state.
 */
public interface VideoListener {

    /** The chapter points of the lesson playing. */
    void onChapters(List<ChapterItem> chapterItems);
}
