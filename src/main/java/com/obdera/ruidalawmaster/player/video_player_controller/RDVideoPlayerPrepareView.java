/*
 * A pre-playback overlay for the video player that shows the cover image, the last watched title
 * and position, a loading indicator while the player prepares, and a mobile-network warning when a
 * start is aborted. It is an IControlComponent: the controller passes in its ControlWrapper
 * through attach and then calls onPlayStateChanged, which decides which parts of the overlay are
 * visible. The start and back taps go to a ControllerEventListener set with setListener. The two
 * warning buttons turn on mobile-network playback in the VideoViewManager singleton and restart
 * playback through the stored wrapper. The three constructors inflate the same layout and wire the
 * same handlers.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.player.model.entity.LastPlayTime;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class RDVideoPlayerPrepareView extends FrameLayout implements IControlComponent {
    private ImageView coverImage;
    private RelativeLayout lastPlayLayout;
    private ImageView backImage;
    private ImageView startPlayImage;
    private TextView lastStudyText;
    private LinearLayout loadingLayout;
    private TextView lastStudyVideoNameText;
    private FrameLayout netWarningLayout;
    /**
     * Set only by attach; the warning buttons and the start-abort branch call start() on it, so
     * attach must happen before any of them runs.
     */
    private ControlWrapper controlWrapper;
    /**
     * Read when a click happens, not when the listener is bound, so setListener may be called
     * before or after construction; while it is null, start and back taps do nothing.
     */
    private ControllerEventListener listener;

    public void setListener(ControllerEventListener listener) {
        this.listener = listener;
    }


    public RDVideoPlayerPrepareView(@NonNull Context context) {
        super(context);
        // Attaches the layout to this view, so every findViewById below searches the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.rd_player_prepare_cover_iv);
        lastPlayLayout = findViewById(R.id.rd_player_prepare_last_play_layout);
        backImage = findViewById(R.id.rd_player_prepare_player_back_iv);
        startPlayImage = findViewById(R.id.rd_player_prepare_start_play_iv);
        lastStudyText = findViewById(R.id.rd_player_prepare_last_study_tv);
        lastStudyVideoNameText = findViewById(R.id.rd_player_prepare_last_study_video_name_tv);
        loadingLayout = findViewById(R.id.rd_player_prepare_loading_linearlayout);
        netWarningLayout = findViewById(R.id.rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowText = findViewById(R.id.rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowText = findViewById(R.id.rd_player_prepare_always_allow_tv);

        // The one-time allow button hides the warning, lets this single start go through on mobile
        // data, and warns with a toast about data usage.
        onlyOneAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");
                //不用判断了，用户都手动点击是了。下次播放要给提示
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the tap and turns the global flag back off, so a later
                        // start on mobile data is aborted again and the warning reappears.
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);
            }
        });
        // Unlike the one-time button, this one also stores a persisted flag and never resets the
        // global mobile-network setting.
        alwaysAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                // The same flag is read in the start-abort branch of onPlayStateChanged; once it
                // is true, later aborted starts resume at once without showing the warning.
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");
            }
        });
        //绑定事件
        bindClickListeners();
    }

    /**
     * Same setup as the single-argument constructor; a change to the wiring has to be repeated in
     * all three constructors.
     */
    public RDVideoPlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.rd_player_prepare_cover_iv);
        lastPlayLayout = findViewById(R.id.rd_player_prepare_last_play_layout);
        backImage = findViewById(R.id.rd_player_prepare_player_back_iv);
        startPlayImage = findViewById(R.id.rd_player_prepare_start_play_iv);
        lastStudyText = findViewById(R.id.rd_player_prepare_last_study_tv);
        lastStudyVideoNameText = findViewById(R.id.rd_player_prepare_last_study_video_name_tv);
        loadingLayout = findViewById(R.id.rd_player_prepare_loading_linearlayout);
        netWarningLayout = findViewById(R.id.rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowText = findViewById(R.id.rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowText = findViewById(R.id.rd_player_prepare_always_allow_tv);

        onlyOneAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");
                //不用判断了，用户都手动点击是了。下次播放要给提示
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);
            }
        });
        alwaysAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");

            }
        });
        //绑定事件
        bindClickListeners();

    }

    /**
     * Same setup again, passing defStyleAttr to the superclass.
     */
    public RDVideoPlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.rd_player_prepare_cover_iv);
        lastPlayLayout = findViewById(R.id.rd_player_prepare_last_play_layout);
        backImage = findViewById(R.id.rd_player_prepare_player_back_iv);
        startPlayImage = findViewById(R.id.rd_player_prepare_start_play_iv);
        lastStudyText = findViewById(R.id.rd_player_prepare_last_study_tv);
        lastStudyVideoNameText = findViewById(R.id.rd_player_prepare_last_study_video_name_tv);
        loadingLayout = findViewById(R.id.rd_player_prepare_loading_linearlayout);
        netWarningLayout = findViewById(R.id.rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowText = findViewById(R.id.rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowText = findViewById(R.id.rd_player_prepare_always_allow_tv);

        onlyOneAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");
                //不用判断了，用户都手动点击是了。下次播放要给提示
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);
            }
        });
        alwaysAllowText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
                ToastUtil.show(getContext(),"非WiFi网络，请注意流量消耗");

            }
        });
        //绑定事件
        bindClickListeners();
    }

    /**
     * Progress updates are ignored; this overlay only reacts to state changes.
     */
    @Override
    public void setProgress(int duration, int position) {
    }

    /**
     * 设置最近一次播放的视频的基本信息
     *
     * @param lastPlayTime
     */
    public void setLastPlayTimeInfo(LastPlayTime lastPlayTime) {
        // 显示最后一次播放信息和封面图
        lastPlayLayout.setVisibility(VISIBLE);
        // A null record or an empty title both leave the name blank, so a missing record still
        // shows the last-play block, just without a title.
        if (lastPlayTime == null || TextUtils.isEmpty(lastPlayTime.getPlayTitle())) {
            lastStudyVideoNameText.setText("");
        } else {
            lastStudyVideoNameText.setText(lastPlayTime.getPlayTitle());
        }
        // The cover always comes from the global player parameters, not from lastPlayTime; the
        // mipmap is used while loading or when that path gives no image.
        ImageUtils2.loadImage(getContext(), coverImage, PlayerGlobalParams.getInstance().getVideoIconPath(), R.mipmap.video_player_canvas);
    }

    /**
     * 设置最近一次播放的视频观看进度
     *
     * @param lastPlayTime
     */
    public void setLastPlayPercent(String lastPlayTime) {
        // "00:00" counts as no progress and hides the label; "03:15", for example, shows the
        // string resource followed by "03:15".
        if (TextUtils.isEmpty(lastPlayTime) || lastPlayTime.equals("00:00")) {
            lastStudyText.setVisibility(GONE);
        } else {
            lastStudyText.setText(TextBuilder.getInstance().append(getContext().getString(R.string.study_last_watch_time)).append(lastPlayTime).build());
        }

    }


    /**
     * Called from every constructor; it replaces any click listeners already set on the start and
     * back images.
     */
    public void bindClickListeners() {
        startPlayImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStartPlayClick();
                }
            }
        });

        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // Keeps the wrapper so the overlay can restart playback itself instead of going through
        // the listener.
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States not listed here leave the overlay as it is.
        switch (playState) {
            // Idle shows the full cover UI and clears any loading or warning left over from an
            // earlier start; bringToFront puts the overlay above the other player components.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                lastPlayLayout.setVisibility(VISIBLE);
                coverImage.setVisibility(VISIBLE);
                loadingLayout.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                bringToFront();
                break;
            // While preparing, the last-play block is swapped for the loading indicator; the cover
            // image is left as it was, so it stays behind the spinner.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                lastPlayLayout.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingLayout.setVisibility(VISIBLE);
                break;
            // Once the player is playing, paused, buffering, finished or in error, the whole
            // overlay is hidden.
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            // If the persisted flag is off, the user is asked through the warning layout;
            // otherwise playback on mobile data is allowed and started at once.
            case VideoView.STATE_START_ABORT:
                if (!PrefsFacade.isPushEnabled()) {
                    setVisibility(VISIBLE);
                    //显示移动网络播放提示
                    netWarningLayout.setVisibility(VISIBLE);
                } else {
                    // This sets the global flag and never resets it, unlike the one-time button,
                    // so starts after this one are not aborted for mobile data either.
                    VideoViewManager.instance().setPlayOnMobileNetwork(true);
                    controlWrapper.start();
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
