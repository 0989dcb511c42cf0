/*
 * A MediaPlayerControl handed to setPlayer drives the bar: a self-reposting refresher reads its
 * state every half second and redraws the button icon, the times and the seek bar, while button
 * taps and seek-bar drags go back to the player. The playback view calls onStarted, onCompleted
 * and onError, which forward to the PlayStatusCallback when one is set. A tracking flag keeps the
 * refresher from moving the thumb under the user's finger.
 */
package com.obdera.ruidalawmaster.living.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.ruidalawmaster.living.callback.PlayStatusCallback;

import java.util.Locale;

/**
 * The control bar of an offline replay: play / pause, the position and length, and a seek bar.
 * It reports to the screen when playback starts, ends or fails.
 */
public class LocalReplayControlView extends LinearLayout {

    /**
     * This is the refresh period in milliseconds, so the position text moves about twice a second.
     */
    private static final long REFRESH_MS = 500;

    private final ImageView playButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private final TextView durationText;
    private MediaController.MediaPlayerControl player;
    private PlayStatusCallback playStatusView;
    /**
     * True while the user holds the seek bar thumb; refresh then leaves the position untouched.
     */
    private boolean tracking;

    /**
     * Runs refresh and reposts itself while a player is bound; once setPlayer(null) clears the
     * player, the loop ends after its current pass.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (player != null) {
                postDelayed(this, REFRESH_MS);
            }
        }
    };

    public LocalReplayControlView(Context context) {
        this(context, null);
    }

    public LocalReplayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        positionText = timeText(context);
        addView(positionText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        durationText = timeText(context);
        addView(durationText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the text here; progress set by refresh writes the same
                // text itself.
                if (fromUser) {
                    positionText.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek happens only when the finger lifts. The progress is in milliseconds
                // because the bar's max is set to the duration.
                tracking = false;
                if (player != null) {
                    player.seekTo(bar.getProgress());
                }
                refresh();
            }
        });
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setText(format(0));
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    public void setPlayStatusView(PlayStatusCallback playStatusView) {
        this.playStatusView = playStatusView;
    }

    public PlayStatusCallback getPlayStatusView() {
        return playStatusView;
    }

    /** Binds the bar to the player (null unbinds). */
    public void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        // Pending runs are removed first, so binding again never leaves two loops reposting at
        // once.
        removeCallbacks(refresher);
        if (player != null) {
            post(refresher);
        }
    }

    public void togglePlay() {
        if (player == null) {
            return;
        }
        // A pause is reported to the status view as onPlayEnded, the same signal used when the
        // file finishes.
        if (player.isPlaying()) {
            player.pause();
            if (playStatusView != null) {
                playStatusView.onPlayEnded();
            }
        } else {
            player.start();
            if (playStatusView != null) {
                playStatusView.onPlay();
            }
        }
        refresh();
    }

    /** Playback has started (on its own, once the file is ready). */
    public void onStarted() {
        if (playStatusView != null) {
            playStatusView.hideLoading();
            playStatusView.onPlay();
        }
        refresh();
    }

    public void onCompleted() {
        if (playStatusView != null) {
            playStatusView.onPlayEnded();
        }
        refresh();
    }

    public void onError() {
        if (playStatusView != null) {
            playStatusView.hideLoading();
            playStatusView.onPlayError();
        }
    }

    private void refresh() {
        if (player == null) {
            return;
        }
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // A negative duration, such as a player that is not yet ready reports, becomes 0 so the
        // seek bar max stays valid.
        int duration = Math.max(0, player.getDuration());
        seekBar.setMax(duration);
        durationText.setText(format(duration));
        if (!tracking) {
            int position = player.getCurrentPosition();
            seekBar.setProgress(position);
            positionText.setText(format(position));
        }
    }

    static String format(int millis) {
        // Example: 3,725,000 ms is 3725 s, which holds 1 hour, so the text is "1:02:05"; 65,000 ms
        // gives "01:05"; negative input shows "00:00".
        int seconds = Math.max(0, millis / 1000);
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the refresh loop so a detached bar is not kept redrawing through the player.
        removeCallbacks(refresher);
        super.onDetachedFromWindow();
    }
}
