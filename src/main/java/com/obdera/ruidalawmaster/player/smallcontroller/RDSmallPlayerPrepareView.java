/*
 * Shows the small player's pre-playback overlay: a cover image, a loading spinner and a
 * mobile-network warning with a one-time and an always allow button. The player hands over its
 * ControlWrapper through attach, then feeds playback states into onPlayStateChanged, which picks
 * which children are visible and hides the whole overlay once playback is under way. The warning
 * buttons share state with the player through the process-wide VideoViewManager play-on-mobile
 * flag and restart playback through the ControlWrapper. Because the button listeners call it
 * without a null check, attach must have run before either button is tapped.
 */
package com.obdera.ruidalawmaster.player.smallcontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class RDSmallPlayerPrepareView extends FrameLayout implements IControlComponent {

    private ImageView coverImage;
    private ProgressBar loadingBar;
    private FrameLayout netWarningLayout;
    /**
     * Stays null until attach runs; only the click listeners in this class read it.
     */
    private ControlWrapper controlWrapper;

    /**
     * Each of the three constructors inflates the same layout into this view and wires identical
     * listeners, so a change to one must be copied into the other two.
     */
    public RDSmallPlayerPrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_small_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.small_rd_player_prepare_cover_iv);
        loadingBar = findViewById(R.id.small_rd_player_prepare_loading_progressBar);
        netWarningLayout = findViewById(R.id.small_rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowTv = findViewById(R.id.small_rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowTv = findViewById(R.id.small_rd_player_prepare_always_allow_tv);
        onlyOneAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                // Lifts the global mobile-network restriction so the start call below is allowed
                // on mobile data.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                // After 500 ms the flag is cleared again on the main thread, so this tap permits
                // the playback it just started while later starts see the flag off.
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //不重置，下次播放的其他视频也可以再移动网络下播放
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);

            }
        });

        alwaysAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                // Unlike the one-time button, the flag is left on here and nothing in this class
                // turns it back off.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                // Also calls PrefsFacade.setPushEnabled(true) before starting, which the one-time
                // button does not.
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
            }
        });
    }

    public RDSmallPlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_small_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.small_rd_player_prepare_cover_iv);
        loadingBar = findViewById(R.id.small_rd_player_prepare_loading_progressBar);
        netWarningLayout = findViewById(R.id.small_rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowTv = findViewById(R.id.small_rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowTv = findViewById(R.id.small_rd_player_prepare_always_allow_tv);
        onlyOneAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //不重置，下次播放的其他视频也可以再移动网络下播放
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);

            }
        });

        alwaysAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
            }
        });
    }

    public RDSmallPlayerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_small_prepare_view_layout, this, true);
        coverImage = findViewById(R.id.small_rd_player_prepare_cover_iv);
        loadingBar = findViewById(R.id.small_rd_player_prepare_loading_progressBar);
        netWarningLayout = findViewById(R.id.small_rd_player_prepare_net_warning_layout);
        TextView onlyOneAllowTv = findViewById(R.id.small_rd_player_prepare_only_one_allow_tv);
        TextView alwaysAllowTv = findViewById(R.id.small_rd_player_prepare_always_allow_tv);
        onlyOneAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
                netWarningLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //不重置，下次播放的其他视频也可以再移动网络下播放
                        VideoViewManager.instance().setPlayOnMobileNetwork(false);
                    }
                }, 500);

            }
        });

        alwaysAllowTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                PrefsFacade.setPushEnabled(true);
                controlWrapper.start();
            }
        });
    }

    /**
     * Called by the controller with the wrapper that the buttons use to start playback.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller show/hide events are ignored; this overlay's visibility follows play state only.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Example: a new video goes IDLE (cover only), then PREPARING (spinner over the cover),
        // then PLAYING (whole overlay gone). A start refused on mobile data gives START_ABORT
        // instead and reveals the warning.
        switch (playState) {
            case VideoView.STATE_IDLE:
                //恢复prepare的view
                setVisibility(VISIBLE);
                // bringToFront moves this overlay to the top of its parent's child order so it
                // draws over the other control components.
                bringToFront();
                // Resets every child, so a spinner or warning left from a previous attempt does
                // not linger.
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                coverImage.setVisibility(VISIBLE);
                break;
            // Cover visibility is not touched here, so the spinner appears over whatever the IDLE
            // state left.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            // Once playback has begun, ended or failed, the whole overlay is hidden; its children
            // keep their own visibility until the next IDLE or PREPARING.
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            // PREPARED changes nothing, so the spinner stays up until a later state such as
            // PLAYING hides the overlay.
            case VideoView.STATE_PREPARED:
                break;
            // Shows the warning so the user can pick one of the two allow buttons; spinner and
            // cover visibility stay as the previous state left them.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
            default:
                break;
        }
    }

    /**
     * Full-screen and normal player modes do not change this overlay.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
