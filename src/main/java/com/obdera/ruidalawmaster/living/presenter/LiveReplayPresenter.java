/*
 * Pairs onPlayStarted with onPlayStopped through the recording flag: start marks the current
 * position with StudyRecordUploader, stop sends the end position, speed and duration for the
 * replay's cware and video. A stop without a counted start does nothing, and a second stop in a
 * row is ignored.
 */
package com.obdera.ruidalawmaster.living.presenter;

import android.text.TextUtils;
import android.widget.MediaController;

import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.living.model.entity.RePlayRecordDataInfo;
import com.obdera.ruidalawmaster.living.util.LiveManager;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;

/**
 * Records what of a live replay is watched: a watched stretch starts when playback starts and is
 * saved as a study record (and sent) when playback stops, ends, or the document is opened or
 * closed. The replay's course and video come from {@link RePlayRecordDataInfo}.
 */
public class LiveReplayPresenter extends BasePresenter<Object> {

    /**
     * True between a counted start and the next stop; guards against saving the same stretch
     * twice.
     */
    private boolean recording;

    /**
     * @param playing     playback has really started
     * @param recordStudy the stretch from here on counts as studied
     */
    public void onPlayStarted(boolean playing, boolean recordStudy) {
        MediaController.MediaPlayerControl player = LiveManager.getInstance().getPlayer();
        // Playback not really started, not counted, or no player: nothing is marked and recording
        // stays as it was.
        if (!playing || !recordStudy || player == null) {
            return;
        }
        // Player positions are milliseconds; dividing by 1000 gives whole seconds, e.g. 125400 ms
        // becomes 125.
        StudyRecordUploader.getInstance().setPosition(player.getCurrentPosition() / 1000);
        recording = true;
    }

    /** Saves the stretch watched since playback started, if any. */
    public void onPlayStopped() {
        if (!recording) {
            return;
        }
        // Cleared before the checks below, so a stop that cannot save still ends the stretch.
        recording = false;
        MediaController.MediaPlayerControl player = LiveManager.getInstance().getPlayer();
        RePlayRecordDataInfo info = RePlayRecordDataInfo.getInstances();
        if (player == null || TextUtils.isEmpty(info.getCwareID()) || TextUtils.isEmpty(info.getVideoID())) {
            return;
        }
        int duration = player.getDuration() / 1000;
        // When the player reports no length (0 or negative), the video length from
        // RePlayRecordDataInfo is used instead.
        if (duration <= 0) {
            duration = info.getVideoLenth();
        }
        StudyRecordUploader.getInstance().saveRecord(player.getCurrentPosition() / 1000, info.getSpeed(), duration,
                info.getCwareID(), info.getVideoID());
    }
}
