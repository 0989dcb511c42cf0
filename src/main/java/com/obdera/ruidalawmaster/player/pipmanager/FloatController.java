/*
 * Drives the video view inside the floating window. It registers itself as a state listener on the
 * given view and adds completion, error and small-window control components. startPlayback is the
 * entry point: it releases the view, stores the entity globally, keeps a seek position in seconds,
 * and starts the new URL. When the media is prepared, the pending seek is applied along with the
 * stored speed and scale. On pause and on completion, it stops the study timer and saves a study
 * record.
 */
package com.obdera.ruidalawmaster.player.pipmanager;

import android.content.Context;
import android.util.AttributeSet;

import com.obdera.ruidalawmaster.base.AppPreferences;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.RDVideoCompleteView;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class FloatController extends GestureVideoController implements ControllerEventListener, VideoView.OnStateChangeListener {
    /**
     * Only the constructor that takes a video view sets this. The attribute constructor leaves it
     * null.
     */
    private RDVideoView videoView;
    private PipControlView pipControlView;
    /**
     * Position in seconds to seek to once the media is prepared. It is cleared after use.
     */
    private int pendingSeekPosition;
    /**
     * Length in seconds. It is set when the media is prepared and again on each paused save. A
     * completed save reports it as the position.
     */
    private int duration;

    public FloatController(Context context, RDVideoView videoView) {
        super(context);
        this.videoView = videoView;
        videoView.addOnStateChangeListener(this);
    }


    public FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getLayoutId() {
        // Returns no layout resource. The visible controls are the components added in initView.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        pipControlView = new PipControlView(getContext());
        //播放结束界面
        RDVideoCompleteView videoCompleteView = new RDVideoCompleteView(getContext());
        addControlComponent(videoCompleteView);
        addControlComponent(new ErrorView(getContext()));
        addControlComponent(pipControlView);
        videoCompleteView.setListener(this);
        //隐藏设置界面的速度和解码规则
        videoCompleteView.hideSettingView();
    }

    /**
     * Call this when the controller is dropped, so the control view's event bus subscription ends.
     */
    public void releasePipControl(){
        if (pipControlView!=null){
            pipControlView.unregisterEventBus();
        }
    }
    /**
     * 此处会收到视频状态的回调
     */
    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                break;
            case VideoView.STATE_PREPARING:
                break;
            case VideoView.STATE_PREPARED:
                // Milliseconds become whole seconds by integer division, so 125,900 ms becomes
                // 125.
                duration = (int) (videoView.getDuration() / (1000));
                int vedioDuration = (int) (videoView.getDuration() / (1000));
                // For a 125-second video, a pending position of 120 gives 125 >= 125, so playback
                // starts from 0. A pending position of 119 gives 124, so the view seeks to 119,000
                // ms.
                if ((pendingSeekPosition + 5) >= vedioDuration) {
                    //学习位置距结尾不足5秒，就从头开始
                    pendingSeekPosition = 0;
                }
                // 有待跳转的位置时跳转，并清零
                if (pendingSeekPosition > 0) {
                    videoView.seekTo(pendingSeekPosition * (1000));
                    // Cleared so that a later prepare of the same view, such as a replay, does not
                    // seek again.
                    pendingSeekPosition = 0;
                }
                //设置播放速度
                videoView.setSpeed(PrefsFacade.getPlaySpeed());
                //设置视频的模式比例
                videoView.setScreenScaleType(PrefsFacade.getScreenScaleType());
                break;
            case VideoView.STATE_ERROR:
                break;
            case VideoView.STATE_PLAYING:
                // Passes the current second to the record uploader whenever playback or buffering
                // starts.
                StudyRecordUploader.getInstance().setPosition((int) (videoView.getCurrentPosition() / (1000)));
                break;
            case VideoView.STATE_PAUSED:
                // Pausing stops the study timer and saves with the live position and duration read
                // from the view.
                stopStudyRecord();
                setSaveRecord(false);
                break;
            case VideoView.STATE_BUFFERING:
                StudyRecordUploader.getInstance().setPosition((int) (videoView.getCurrentPosition() / (1000)));
                break;
            case VideoView.STATE_BUFFERED:
                break;
            case VideoView.STATE_START_ABORT:
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                stopStudyRecord();
                // On completion, the stored duration is saved as the position, which records the
                // video as watched to the end.
                setSaveRecord(true);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
    }

    /**
     * The view is released before the entity is checked. A null entity therefore stops current
     * playback and starts nothing. The seek position is in seconds and is applied once the media
     * is prepared.
     */
    public void startPlayback(PlayerEntity playerEntity, int pendingSeekPosition) {
        if (videoView != null) {
            videoView.release();
            if (playerEntity != null) {
                PlayerGlobalParams.getInstance().setPlayerEntity(playerEntity);
                this.pendingSeekPosition = pendingSeekPosition;
                videoView.setUrl(playerEntity.getPlayUrl());
                videoView.start();
            }
        }
    }

    @Override
    public void onReplayClicked() {
        if (videoView != null) {
            videoView.replay(true);
        }
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public boolean hasNextChapter() {
        return false;
    }

    /**
     * This and the other empty handlers leave those completion-view actions doing nothing in the
     * floating window.
     */
    @Override
    public void onNextClicked() {

    }

    @Override
    public void onShareClicked() {

    }


    @Override
    public void onSpeedClicked() {

    }

    @Override
    public void onScaleClicked() {

    }

    @Override
    public void onDecoderClicked() {

    }

    @Override
    public void onSettingClicked() {

    }

    @Override
    public void onLockClicked() {

    }

    @Override
    public void onCastClicked() {

    }

    @Override
    public void onFeedbackClicked() {

    }
    public void stopStudyRecord() {
        NextBeginTimeUtil.getInstance().stopTimer();
    }
    /**
     * Returns without saving when no entity is stored globally. For a completed video with
     * duration 125, this calls saveRecord(125, speed, 125, ...). For a pause, position and
     * duration are both read from the view first.
     */
    public void setSaveRecord(boolean isCompleted) {
        if (PlayerGlobalParams.getInstance().getPlayerEntity() == null) {
            return;
        }
        int position;
        if (isCompleted) {
            position = duration;
        } else {
            position = (int) (videoView.getCurrentPosition() / (1000));
            duration = (int) (videoView.getDuration() / (1000));
        }
        String videoID = String.valueOf(PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        StudyRecordUploader.getInstance().saveRecord(position,videoView.getSpeed(), duration,
                PlayerGlobalParams.getInstance().getCwareId(), videoID);
    }


}
