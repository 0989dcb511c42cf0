/*
 * A BaseVideoController with no layout of its own that drives a VideoView for audio and relays its
 * events to an RDAudioPlayerComponent. bindComponents stores both objects and passes the component
 * the base class's mControlWrapper as it stands at that moment. A state change goes to the
 * component first, then to the base class, then to local handling. On prepare that handling seeks
 * once to a stored start and applies saved speed and scale type; on pause or completion it uploads
 * next-begin times and saves a study record. playEntity starts a NextBeginTimeUtil timer that
 * reads the view, releasePlayer stops it and clears the global entity, and showSettingsDialog
 * binds a bottom popup to PrefsFacade settings.
 */
package com.obdera.ruidalawmaster.player.audio_player_controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayPosition;
import com.obdera.ruidalawmaster.player.model.entity.PlayerEntity;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.PositionProvider;
import com.obdera.ruidalawmaster.study_page.utils.NextBeginTimeUtil;
import com.obdera.ruidalawmaster.study_page.utils.StudyRecordUploader;
import com.zyyoona7.popup.EasyPopup;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 音频播放控制器
 */
public class RDAudioPlayerController extends BaseVideoController {
    /**
     * Null before bindComponents and after releasePlayer; every public method that uses it checks
     * first.
     */
    private VideoView videoView;

    private RDAudioPlayerComponent audioComponent;

    public RDAudioPlayerController(@NonNull Context context) {
        super(context);
    }

    public RDAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RDAudioPlayerController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null component is allowed; progress and state changes are then not relayed.
     */
    public void bindComponents(VideoView videoView, RDAudioPlayerComponent audioComponent) {
        this.videoView = videoView;
        this.audioComponent = audioComponent;
        if (audioComponent != null) {
            audioComponent.setControlWrapper(mControlWrapper);
        }
    }

    @Override
    protected void setProgress(int duration, int position) {
        // Base handling runs first, then the component gets the same millisecond values.
        super.setProgress(duration, position);
        if (audioComponent != null) {
            audioComponent.updateProgress(duration, position);
        }
    }


    /**
     * 方法：音频是否播放中
     *
     * @return 是否播放中
     */
    public boolean isVideoPlaying() {
        if (videoView == null) {
            return false;
        }
        return videoView.isPlaying();
    }

    /**
     * Start offset in seconds; the prepared handler uses it once and then sets it back to 0.
     */
    private int startPosition = 0;

    /**
     * 方法：播放媒体
     *
     * @param st            播放实体
     * @param startPosition 起始播放位置（秒）
     */
    public void playEntity(PlayerEntity st, int startPosition) {
        // Stored before start so the prepared handler of this new media sees it.
        this.startPosition = startPosition;
        if (videoView != null) {
            // The old media is released before the new URL is set and started.
            videoView.release();
            videoView.setUrl(st.getPlayUrl());
            videoView.start();
            // The timer starts only when a view is bound, with the user token passed as the user
            // id.
            saveLastPosition(PrefsFacade.getUserToken(), PlayerGlobalParams.getInstance().getCwareId(), st.getVideoId());
        }
    }

    public void replayVideo() {
        if (videoView != null) {
            videoView.replay(true);
        }
    }

    /**
     * 方法：播放媒体根据媒体url
     *
     * @param url 媒体地址
     */
    public void playUrl(String url) {
        // Starts no timer and leaves startPosition unchanged, so a value not yet used still
        // applies when this URL prepares.
        if (videoView != null) {
            videoView.release();
            videoView.setUrl(url);
            videoView.start();
        }
    }

    /**
     * 方法：暂停播放
     */
    public void pausePlayback() {
        if (videoView != null) {
            videoView.pause();
        }
    }


    /**
     * 方法：退出播放器
     */
    public void releasePlayer() {
        if (videoView != null) {
            // The view is paused, released and detached from this controller before the reference
            // is dropped; a second call finds it null and does nothing.
            videoView.pause();
            videoView.release();
            videoView.setVideoController(null);
            videoView = null;
            NextBeginTimeUtil.getInstance().stopTimer();
            PlayerGlobalParams.getInstance().setAudioEntity(null);
        }
    }


    /**
     * 播放状态变化
     *
     * @param playState 播放器状态
     */
    @Override
    protected void onPlayStateChanged(int playState) {
        // The component sees the state before the base class and before the local handling below.
        if (audioComponent != null) {
            audioComponent.updatePlayState(playState);
        }
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERING:
                mControlWrapper.startProgress();
                // The uploader receives the current position in whole seconds.
                StudyRecordUploader.getInstance().setPosition((int) (mControlWrapper.getCurrentPosition() / 1000L));
                break;
            case VideoView.STATE_PREPARED:
                // Cached so completion can report the full length without querying the player.
                durationSeconds = (int) (mControlWrapper.getDuration() / 1000);
                int duration = (int) (mControlWrapper.getDuration() / 1000);
                // A start within 5 s of the end restarts from 0: start 298 with duration 300 gives
                // 303 >= 300. Start 100 seeks to 100000 ms and is then cleared, so a later prepare
                // does not seek again.
                if (startPosition + 5 >= duration) {
                    startPosition = 0;
                }
                if(startPosition>0){
                    mControlWrapper.seekTo(startPosition * 1000);
                    startPosition = 0;
                }
                // The value from getFontScale is applied as playback speed, and getPlayRate as the
                // screen scale type.
                float fontScale = PrefsFacade.getFontScale();
                mControlWrapper.setSpeed(fontScale);
                int scaleType = PrefsFacade.getPlayRate();
                mControlWrapper.setScreenScaleType(scaleType);
                break;
            case VideoView.STATE_PAUSED:
                // On pause, next-begin times are uploaded and then a record with the live position
                // is saved.
                finishRecord();
                setSaveRecord(false);
                break;
            // On completion the cached full duration is reported as the position. On pause the
            // live position is read instead.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                finishRecord();
                setSaveRecord(true);
                break;
            default:
                break;
        }
    }

    /**
     * Set on prepare and refreshed on each pause save; on completion it is sent as both position
     * and duration, e.g. 300 and 300 for a 300 s file.
     */
    private int durationSeconds;

    /**
     * 方法：结束媒体播放发送播放记录
     */
    public void finishRecord() {
        // Delegates entirely to NextBeginTimeUtil.
        NextBeginTimeUtil.getInstance().uploadNextBeginTimes();
    }

    /**
     * 方法保存播放进度
     *
     * @param userId  用户id
     * @param cwareId 课件id
     * @param videoId 音频id
     */
    public void saveLastPosition(String userId, String cwareId, int videoId) {
        LastPlayPosition save = new LastPlayPosition(cwareId, videoId, userId, 0);
        // The provider reads the view on every call instead of keeping a snapshot, and returns 0
        // once releasePlayer has cleared the view.
        NextBeginTimeUtil.getInstance().startTimer(save, new PositionProvider() {
            @Override
            public int getPositionSeconds() {
                // Position and duration are both reported in seconds.
                return videoView == null ? 0 : (int) (videoView.getCurrentPosition() / 1000);
            }

            @Override
            public float getDurationSeconds() {
                // Float division keeps fractions: 125500 ms becomes 125.5 s.
                return videoView == null ? 0f : videoView.getDuration() / 1000f;
            }
        });
    }

    public void setSaveRecord(boolean isError) {
        // isError true sends the cached duration as the position; false reads the live position
        // and refreshes the cache, e.g. a pause at 61500 of 300000 ms saves 61 and 300.
        if (PlayerGlobalParams.getInstance().getAudioEntity() == null)
            return;

        int position;
        if (isError) {
            position = durationSeconds;
        } else {
            position = (int) (mControlWrapper.getCurrentPosition() / 1000L);
            durationSeconds = (int) (mControlWrapper.getDuration() / 1000L);
        }
        String videoId = String.valueOf(PlayerGlobalParams.getInstance().getAudioEntity().getVideoId());
        StudyRecordUploader.getInstance().saveRecord(position, mControlWrapper.getSpeed(), durationSeconds,
                PlayerGlobalParams.getInstance().getCwareId(), videoId);
    }

    @Override
    protected int getLayoutId() {
        // Zero tells the base class there is no layout to inflate, so this controller has no views
        // of its own.
        return 0;
    }


    public void changeScreenScale() {
    }


    public void showSettingsDialog(ViewGroup container) {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Inflated with the container only for layout params and not attached; the popup owns the
        // view.
        final View view = inflate.inflate(R.layout.dialog_bottom_sheet_video_player_activity, container, false);

        RadioGroup rgPlaySpeed = view.findViewById(R.id.video_player_setting_play_speed_radiogroup);
        SwitchCompat scSubtitle = view.findViewById(R.id.video_player_setting_auto_play_switchcompat);
        SwitchCompat scAutoNextVideo = view.findViewById(R.id.video_player_setting_auto_play_next_switchcompat);
        SwitchCompat scLiveBG = view.findViewById(R.id.video_player_setting_play_background_switchcompat);
        SwitchCompat scPlayWhenExit = view.findViewById(R.id.video_player_setting_play_when_exit_switchcompat);
        TextView autoNext = view.findViewById(R.id.video_player_setting_auto_play_next_tv);
        autoNext.setText("自动播放下一节");
        TextView cancel = view.findViewById(R.id.video_player_setting_portrait_cancel_tv);

        // The popup fills the width, wraps its content height, dims the screen at 0.5, and closes
        // on an outside touch.
        final EasyPopup mBottomSheetBuilder = EasyPopup.create()
                .setContentView(view)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setAnimationStyle(R.style.AnimBottomIn)
                .setDimColor(ContextCompat.getColor(getContext(), R.color.color_000000))
                .apply();
        mBottomSheetBuilder.showAtLocation(container, Gravity.BOTTOM, 0, 0);

        // Initial states are set before the listeners are attached, so these setChecked calls
        // write nothing back to the preferences.
        scSubtitle.setChecked(PrefsFacade.isSubtitleEnabled());
        scAutoNextVideo.setChecked(PrefsFacade.isWifiOnly());
        scLiveBG.setChecked(PrefsFacade.isNotificationShown());
        scPlayWhenExit.setChecked(PrefsFacade.isVibrateEnabled());
        // A radio button matches when String.valueOf(speed) equals its tag, e.g. 1.25f gives
        // "1.25" and 1.0f gives "1.0"; the match turns white and the others grey.
        float speed = PrefsFacade.getFontScale();
        int childCount = rgPlaySpeed.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) rgPlaySpeed.getChildAt(i);
            String tag = (String) radioButton.getTag();
            if (String.valueOf(speed).equals(tag)) {
                radioButton.setChecked(true);
                radioButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            } else {
                radioButton.setTextColor(getResources().getColor(R.color.color_C8C9CC));
            }
        }

        scSubtitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setSubtitleEnabled(isChecked);
            }
        });
        scAutoNextVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setWifiOnly(isChecked);
            }
        });
        scLiveBG.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setNotificationShown(isChecked);
            }
        });
        scPlayWhenExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsFacade.setVibrateEnabled(isChecked);
            }
        });
        rgPlaySpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unmatched id, such as the 1.0 option, falls back to 1.0.
                float speed = 1.0f;
                switch (checkedId) {
                    case R.id.video_player_setting_play_speed_radio1_25:
                        speed = 1.25f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_5:
                        speed = 1.5f;
                        break;
                    case R.id.video_player_setting_play_speed_radio1_75:
                        speed = 1.75f;
                        break;
                    case R.id.video_player_setting_play_speed_radio2_0:
                        speed = 2.0f;
                        break;
                    default:
                        break;
                }
                // The toast shows the speed read back from the wrapper; the popup then closes and
                // the chosen value is saved with setPlaySpeed.
                mControlWrapper.setSpeed(speed);
                String speedTip = "已切换为" + mControlWrapper.getSpeed() + "倍速播放";
                ToastUtil.showToast(getContext(), speedTip);
                mBottomSheetBuilder.dismiss();
                PrefsFacade.setPlaySpeed(speed);
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; switch changes are already saved as they happen.
                mBottomSheetBuilder.dismiss();
            }
        });
    }

}
