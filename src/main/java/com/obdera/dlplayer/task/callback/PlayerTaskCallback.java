/*
 * Results that a player task reports to whoever started it.
 */
package com.obdera.dlplayer.task.callback;

import com.obdera.dlplayer.task.PlayerError;
import com.obdera.dlplayer.task.data.ChapterItem;

import java.util.List;

/**
 * What a player task reports.
 */
public interface PlayerTaskCallback {

    /**
     * PlayerTask calls this on the main thread.
     */
    void onError(PlayerError error);

    void onChapters(List<ChapterItem> chapterItems);
}
