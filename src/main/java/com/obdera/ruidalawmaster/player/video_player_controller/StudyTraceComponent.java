/*
 * Tracks study progress for the bound video without drawing any view of its own. bindPlayer must
 * supply the event listener and the RDVideoView before playback begins; after that, playback-state
 * callbacks drive everything. On prepare it applies a pending resume point given in seconds and
 * the stored playback preferences. While playing or buffering it reports the current second to
 * StudyRecordUploader, and on pause or completion it flushes next-begin times and then saves a
 * study record. saveLastPosition separately starts NextBeginTimeUtil's save timer, and
 * bindPlayerService binds the foreground player service.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.obdera.ruidalawmaster.base.BaseApplication;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayPosition;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.service.PlayerForegroundService;
import com.obdera.ruidalawmaster.player.service.PlayerServiceConnection;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.PositionProvider;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class StudyTraceComponent implements IControlComponent {
    /**
     * Set by bindPlayer and may be null; when it is null, completion never asks for the next item.
     */
    private ControllerEventListener completeListener;


    /**
     * Set by bindPlayer; the state callbacks and uploadTrace read it without a null check, so
     * bindPlayer must run before playback events arrive.
     */
    private RDVideoView videoView;
    /**
     * Pending resume point in seconds; it is applied once at the next prepare and then cleared.
     */
    private int seekPosition;
    /**
     * Video length in whole seconds, cached at prepare and refreshed on pause; on completion it is
     * also used as the reported position.
     */
    private int totalDuration;

    public StudyTraceComponent() {

    }

    public void bindPlayer(ControllerEventListener completeListener, RDVideoView videoView) {
        this.completeListener = completeListener;
        this.videoView = videoView;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    /**
     * Starts NextBeginTimeUtil's save timer for this video, giving it a provider that reads the
     * live position from the bound view rather than the fixed starting time.
     */
    public void saveLastPosition(String cWareId, String videoId, int time) {
        LastPlayPosition position = new LastPlayPosition(videoId, time, cWareId, 0);
        NextBeginTimeUtil.getInstance().startSaveTimer(position, new PositionProvider() {
            @Override
            public int getPositionSeconds() {
                // Truncates to whole seconds, e.g. 125,400 ms becomes 125.
                return videoView == null ? 0 : (int) (videoView.getCurrentPosition() / 1000);
            }

            // Keeps the fraction, e.g. 90,500 ms gives 90.5.
            @Override
            public float getDurationSeconds() {
                // Converts milliseconds to seconds, returning 0 once no player is bound.
                return videoView == null ? 0 : videoView.getDuration() / 1000f;
            }
        });
    }

    /**
     * Binds through the application context and passes the cwareName from PlayerGlobalParams as an
     * extra; each call creates a new PlayerServiceConnection, and any exception is printed and
     * swallowed.
     */
    public void bindPlayerService() {
        try {
            Intent serviceIntent = new Intent(BaseApplication.getInstance(), PlayerForegroundService.class);
            serviceIntent.putExtra("cwareName", PlayerGlobalParams.getInstance().getCwareName());
            // BIND_AUTO_CREATE also starts the service if it is not running.
            BaseApplication.getInstance().bindService(serviceIntent, new PlayerServiceConnection(), Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        // No view of its own; the component only reacts to player callbacks.
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * 播放状态变更回调：准备好后恢复进度、倍速和画面比例，暂停或播放完成时上传学习轨迹
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARED:
                // Durations become whole seconds to match seekPosition. E.g. with total 600, a
                // saved 597 gives 602 >= 600, so playback starts at 0; a saved 120 seeks to
                // 120,000 ms. If the duration is still 0, any non-negative position resets to 0.
                totalDuration = (int) (videoView.getDuration() / 1000);
                int total = (int) (videoView.getDuration() / 1000);
                // 离结尾不足 5 秒时从头播放
                if (this.seekPosition + 5 >= total) {
                    this.seekPosition = 0;
                }
                if (this.seekPosition > 0) {
                    videoView.seekTo(this.seekPosition * 1000);
                    // Cleared so the seek happens only once; a later prepare starts from the
                    // beginning unless setSeekPosition is called again.
                    this.seekPosition = 0;
                }

                videoView.setSpeed(PrefsFacade.getFontScale());
                videoView.setScreenScaleType(PrefsFacade.getPlayRate());
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERING:
                // The position is reported only when the state switches to playing or buffering,
                // not on every progress tick, since setProgress is empty.
                int currentPosition = (int) (videoView.getCurrentPosition() / 1000);
                StudyRecordUploader.getInstance().setPosition(currentPosition);
                break;
            case VideoView.STATE_PAUSED:
                // Pause first flushes next-begin times, then saves a record at the live position.
                stopTrace();
                uploadTrace(false);
                Log.e("VIDEO", "暂停 上传学习轨迹");

                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                stopTrace();
                Log.e("VIDEO", "播放完成 上传学习轨迹");

                // Passes true so the saved position equals the totalDuration cached at prepare.
                uploadTrace(true);
                // Auto-advance happens only when the isWifiOnly preference is set and a listener
                // is bound.
                if (PrefsFacade.isWifiOnly() && completeListener != null) {
                    completeListener.playNext();
                }
                break;
        }
    }

    /**
     * 锁住会回调此方法，true 已锁定， false 未锁定
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


    @Override
    public void setProgress(int duration, int position) {

    }


    /**
     * 停止记录时间
     */
    public void stopTrace() {
        // Delegates to NextBeginTimeUtil.uploadNextBeginTimes; it runs on pause and completion
        // before uploadTrace.
        NextBeginTimeUtil.getInstance().uploadNextBeginTimes();
    }

    public void uploadTrace(boolean isPlayComplete) {
        // No record is saved without a player entity, because its video id is part of the record.
        if (PlayerGlobalParams.getInstance().getPlayerEntity() == null) {
            return;
        }
        int currentPosition;
        // Completion reports the cached length as the position; otherwise both values are read
        // live, e.g. 130,900 ms of 600,000 ms saves 130 of 600.
        if (isPlayComplete) {
            currentPosition = totalDuration;
        } else {
            currentPosition = (int) (videoView.getCurrentPosition() / 1000);
            totalDuration = (int) (videoView.getDuration() / 1000);
        }
        String videoId = String.valueOf(PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        // All times are whole seconds; the speed is read from the view at the moment of saving.
        StudyRecordUploader.getInstance().saveRecord(currentPosition, videoView.getSpeed(), totalDuration, PlayerGlobalParams.getInstance().getCwareId(), videoId);
    }


}
