/*
 * Plays one lesson at a time out of a copied list, using one MediaPlayer per lesson. open releases
 * the previous player and prepares a new one, and the prepared callback seeks to the saved
 * position and starts. Every state change goes through setPlayState, which updates the last-lesson
 * flag and tells the subclass and the state listener. A self-posting runnable refreshes the
 * progress controls every half second while a player exists. Touch drags are sorted into seek,
 * volume or brightness at their first move and take effect on release. The texture surface may
 * arrive before or after the player, so each side attaches it to the other.
 */
package com.obdera.dlplayer.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.dlplayer.PlayerSetting;
import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.video.chapter.Chapter;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The old player's view: plays a list of lessons with a MediaPlayer (a file on the device when the
 * lesson is downloaded, else its address), on a picture surface for video, with the shared
 * controls of the layout (start, progress, full screen, lock, replay, chapter menu) and gestures:
 * a tap shows or hides the controls, a sideways drag seeks, an up/down drag changes the volume
 * (right half) or the brightness (left half); nothing while locked.
 * <p>
 * Play states: 0 idle, 1 preparing, 2 playing, 3 paused, 4 ended, -1 failed. Screen modes: 10
 * normal, 11 full screen.
 */
public abstract class BasePlayerView extends RelativeLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ENDED = 4;
    public static final int SCREEN_NORMAL = 10;
    public static final int SCREEN_FULL = 11;

    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_SEEK = 1;
    private static final int GESTURE_VOLUME = 2;
    private static final int GESTURE_BRIGHTNESS = 3;
    /**
     * Interval of the progress refresh, in milliseconds.
     */
    private static final long PROGRESS_MS = 500;

    /** Told when the player goes to or leaves full screen. */
    public interface ScreenListener {
        void onFullScreen();

        void onNormalScreen();
    }

    /** Told of every play state change (the player manager listens). */
    public interface StateListener {
        void onPlayState(int state);
    }

    protected ScreenListener screenListener;
    protected List<View> controlViews = new ArrayList<>();
    protected View rootView;
    protected View centerStartView;
    protected View lastRecordLayout;
    protected TextView lastRecordTitle;
    protected TextView lastRecordTime;
    protected View replayView;
    protected View netTipLayout;
    protected ImageView lockButton;
    protected View sideMenuLayout;
    protected View progressLayout;
    protected View tipLayout;
    protected TextView paperButton;
    protected View paperCloseView;
    protected ImageView fullScreenButton;
    protected ImageView startButton;
    protected View popupAnchor;
    protected int screenMode = SCREEN_NORMAL;
    protected int playState = STATE_IDLE;
    protected boolean isLastItem;
    protected boolean isLocked;
    protected boolean isSimpleMode;
    protected int duration;
    protected int gestureState = GESTURE_NONE;
    protected PlayerHelper playerHelper;

    private SeekBar seekBar;
    private TextView positionText;
    private TextView durationText;
    private LinearLayout chapterList;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private List<PlayerItem> items = new ArrayList<>();
    private int index = -1;
    private float speed = 1f;
    private StateListener stateListener;
    private final GestureDetector gestureDetector;
    private int gestureStartPosition;
    private int gestureTargetPosition;
    private int gestureStartVolume;
    private float gestureStartBrightness;

    /**
     * Keeps posting itself while a player exists; releaseMediaPlayer removes it and sets the
     * player to null, which ends the chain.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null) {
                postDelayed(this, PROGRESS_MS);
            }
        }
    };

    public BasePlayerView(Context context) {
        this(context, null);
    }

    public BasePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Added before rootView, so the controls are drawn over the picture.
        if (hasVideo()) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_IN_PARENT);
            addView(textureView, params);
        }
        // The layout is inflated without being attached and is then added full size, so
        // findControls can find its views as children of this view.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupAnchor = this;
        playerHelper = new PlayerHelper(context, new Runnable() {
            @Override
            public void run() {
                // Runs when another app takes the audio focus.
                pausePlayer();
            }
        });
        findControls();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event is needed for the detector to report the taps and
                // scrolls that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleControls();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A null start event gives no reference point for the drag, and a locked player
                // ignores drags.
                if (e1 == null || isLocked) {
                    return false;
                }
                onDrag(e1, e2);
                return true;
            }
        });
    }

    /** The layout of the controls, laid over the picture. */
    protected abstract int getLayoutId();

    /** Called whenever the play state or the screen mode changes. */
    protected abstract void onPlayStateChanged(int playState, int screenMode);

    /** Called when a tap brings the controls back. */
    protected void onPlaybackStateChanged(int playState, int screenMode) {
    }

    /** false for a player without a picture (audio). */
    protected boolean hasVideo() {
        return true;
    }

    /**
     * Any of these views may be missing from a layout, so every use checks for null and setClick
     * skips absent buttons.
     */
    private void findControls() {
        centerStartView = findViewById(R.id.dlplayer_video_center_start);
        lastRecordLayout = findViewById(R.id.dlplayer_video_last_record);
        lastRecordTitle = findViewById(R.id.dlplayer_video_last_record_title);
        lastRecordTime = findViewById(R.id.dlplayer_video_last_record_time);
        replayView = findViewById(R.id.dlplayer_replay);
        netTipLayout = findViewById(R.id.dlplayer_video_net_tip);
        lockButton = findViewById(R.id.dlplayer_video_lock);
        sideMenuLayout = findViewById(R.id.dlplayer_video_side_menu);
        chapterList = findViewById(R.id.dlplayer_video_side_menu_list);
        progressLayout = findViewById(R.id.dlplayer_progress_layout);
        tipLayout = findViewById(R.id.dlplayer_video_tip);
        paperButton = findViewById(R.id.dlplayer_video_paper_btn);
        paperCloseView = findViewById(R.id.dlplayer_paper_close);
        fullScreenButton = findViewById(R.id.dlplayer_video_fullscreen_btn);
        startButton = findViewById(R.id.dlplayer_video_start);
        seekBar = findViewById(R.id.dlplayer_progress_seekbar);
        positionText = findViewById(R.id.dlplayer_progress_position);
        durationText = findViewById(R.id.dlplayer_progress_duration);

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        };
        setClick(startButton, toggle);
        setClick(centerStartView, toggle);
        setClick(replayView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
        setClick(fullScreenButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenMode(screenMode == SCREEN_FULL ? SCREEN_NORMAL : SCREEN_FULL);
            }
        });
        setClick(lockButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                isLocked = !isLocked;
                // Reports the same state again so the subclass redraws the controls for the new
                // lock setting.
                setPlayState(playState, screenMode);
            }
        });
        setClick(paperButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVideoPaper();
            }
        });
        setClick(paperCloseView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePaperLayer();
            }
        });
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && positionText != null) {
                        positionText.setText(TimeUtils.formatTime(progress / 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    // Stops the refresher while the thumb is dragged, so it does not move the
                    // thumb back to the current position.
                    removeCallbacks(progressUpdater);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    seekTo(bar.getProgress());
                    if (player != null) {
                        post(progressUpdater);
                    }
                }
            });
        }
    }

    private static void setClick(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.isSimpleMode = simpleMode;
    }

    // ---- the lessons ----

    /** Plays the lesson at {@code position} of the list. */
    public void playAt(List<PlayerItem> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        items = new ArrayList<>(list);
        index = position;
        open(items.get(index));
    }

    public PlayerItem getPlayerItem() {
        // Null before any playAt, when the index is still -1.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public List<PlayerItem> getPlayerItems() {
        return items;
    }

    public int getPlayIndex() {
        return index;
    }

    /**
     * Stops at the ends of the list and does not wrap around; playPrevious works the same way at
     * the start.
     */
    public void playNext() {
        if (index + 1 < items.size()) {
            index++;
            open(items.get(index));
        }
    }

    public void playPrevious() {
        if (index > 0) {
            index--;
            open(items.get(index));
        }
    }

    private void open(PlayerItem item) {
        // Runs first, so the old player is stopped and the duration reset even when the new source
        // turns out empty.
        releaseMediaPlayer();
        String source = sourceOf(item);
        if (TextUtils.isEmpty(source)) {
            // No player is created on this path, so togglePlay later retries by calling open
            // again.
            setPlayState(STATE_ERROR, screenMode);
            return;
        }
        // The saved position is in milliseconds and is used only if it lies inside the lesson. For
        // example, a saved 90000 in a 60000 lesson starts from 0.
        final int startAt = Math.max(0, item.getPosition());
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Without a surface yet, onSurfaceTextureAvailable attaches one later.
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                duration = mp.getDuration();
                if (startAt > 0 && startAt < duration) {
                    mp.seekTo(startAt);
                }
                applySpeed(mp);
                start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The last-lesson flag is recomputed inside this setPlayState call, before it is
                // read on the next line.
                setPlayState(STATE_ENDED, screenMode);
                if (PlayerSetting.getInstance().isAutoPlayNext() && !isLastItem) {
                    playNext();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(STATE_ERROR, screenMode);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(source);
            // Reported before prepareAsync, so listeners see preparing before the prepared
            // callback can report playing.
            setPlayState(STATE_PREPARING, screenMode);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setPlayState(STATE_ERROR, screenMode);
        }
    }

    /** The downloaded file when the lesson is on the device, else its address. */
    protected String sourceOf(PlayerItem item) {
        if (item == null) {
            return null;
        }
        if ((item.isLocal() || PlayerSetting.getInstance().isPlayLocal()) && !TextUtils.isEmpty(item.getDownloadPath())
                && new java.io.File(item.getDownloadPath()).isFile()) {
            return item.getDownloadPath();
        }
        return item.getPlayUrl();
    }

    // ---- playing ----

    public boolean isPlaying() {
        return player != null && playState == STATE_PLAYING;
    }

    /**
     * Focus is requested before playback starts. The speed is applied again after start, and
     * removing the callback first keeps only one refresh chain running.
     */
    public void start() {
        if (player == null) {
            return;
        }
        playerHelper.requestFocus();
        player.start();
        applySpeed(player);
        setPlayState(STATE_PLAYING, screenMode);
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    public void pausePlayer() {
        // Any state other than playing is left alone, so pausing while preparing or after the end
        // has no effect.
        if (player != null && playState == STATE_PLAYING) {
            player.pause();
            setPlayState(STATE_PAUSED, screenMode);
        }
    }

    /** Same as {@link #pausePlayer()}. */
    public void pause() {
        pausePlayer();
    }

    public void togglePlay() {
        if (player == null) {
            PlayerItem item = getPlayerItem();
            if (item != null) {
                open(item);
            }
            return;
        }
        if (playState == STATE_PLAYING) {
            pausePlayer();
        } else if (playState == STATE_ENDED) {
            replay();
        } else if (playState == STATE_PAUSED) {
            start();
        }
    }

    public void replay() {
        // With a live player the lesson restarts from 0. Otherwise the saved position is cleared
        // before open, so open does not seek back to it.
        if (player != null && (playState == STATE_ENDED || playState == STATE_PAUSED || playState == STATE_PLAYING)) {
            player.seekTo(0);
            start();
        } else {
            PlayerItem item = getPlayerItem();
            if (item != null) {
                item.setPosition(0);
                open(item);
            }
        }
    }

    public void seekTo(int positionMs) {
        // Ignored while preparing or failed, when the player cannot seek. The target is clamped,
        // so for example -500 becomes 0 and anything past the end becomes the duration.
        if (player != null && playState != STATE_PREPARING && playState != STATE_ERROR) {
            player.seekTo(Math.max(0, Math.min(positionMs, duration)));
            updateProgress();
        }
    }

    public int getCurrentPosition() {
        try {
            // getCurrentPosition throws IllegalStateException when called on a player in a state
            // that cannot report it.
            return player == null ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        return duration;
    }

    /** Playback speed (from Android 6). */
    public void setSpeed(float speed) {
        // The speed is always stored, but it is applied right away only while playing; otherwise
        // it is applied at the next prepare or start.
        this.speed = speed;
        if (player != null && playState == STATE_PLAYING) {
            applySpeed(player);
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed(MediaPlayer mp) {
        // PlaybackParams exists only from API 23; below that the speed is stored but never
        // applied, and a failure to set it is only printed.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams params = mp.getPlaybackParams();
                mp.setPlaybackParams(params.setSpeed(speed));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Reads the state again into the controls. */
    public void refresh() {
        setPlayState(playState, screenMode);
        updateProgress();
    }

    public int getPlayState() {
        return playState;
    }

    public int getScreenMode() {
        return screenMode;
    }

    /**
     * The state is stored before the listeners run, so they read the new value through
     * getPlayState. For example, index 2 of 3 lessons gives 2 >= 2 and marks the last lesson; an
     * empty list with index -1 gives -1 >= -1, which also counts as last.
     */
    public void setPlayState(int state, int mode) {
        playState = state;
        screenMode = mode;
        isLastItem = index >= items.size() - 1;
        setLoadingVisible(state == STATE_PREPARING);
        onPlayStateChanged(state, mode);
        if (stateListener != null) {
            stateListener.onPlayState(state);
        }
    }

    private void updateProgress() {
        int position = getCurrentPosition();
        if (seekBar != null) {
            // The duration stays 0 until prepared, so the bar shows an empty range before then.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
        }
        if (positionText != null) {
            positionText.setText(TimeUtils.formatTime(position / 1000));
        }
        if (durationText != null) {
            durationText.setText(TimeUtils.formatTime(duration / 1000));
        }
    }

    // ---- screen ----

    public void setScreenMode(int mode) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == SCREEN_FULL
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Reports the current state again under the new mode, so the state listener also hears an
        // unchanged state on every screen switch.
        setPlayState(playState, mode);
    }

    protected void updateFullScreenUi() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void updateNormalScreenUi() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
    }

    /** Shows the given controls and hides the other controls of the player. */
    protected void showViews(View... views) {
        // Only views in controlViews are hidden. Views passed in are shown even if they are not in
        // that list, and null entries are skipped.
        List<View> shown = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    shown.add(view);
                }
            }
        }
        for (View view : controlViews) {
            if (view != null) {
                view.setVisibility(shown.contains(view) ? VISIBLE : GONE);
            }
        }
        for (View view : shown) {
            view.setVisibility(VISIBLE);
        }
    }

    private void toggleControls() {
        boolean anyShown = false;
        for (View view : controlViews) {
            // The lock button is left out so that it alone does not count as visible controls.
            if (view != null && view.getVisibility() == VISIBLE && view != lockButton) {
                anyShown = true;
                break;
            }
        }
        if (isLocked) {
            // The conditional has type View, so null arrives as a one-element array holding null.
            // That entry is filtered out, so every control is hidden.
            showViews(anyShown ? null : lockButton);
        } else if (anyShown && playState == STATE_PLAYING) {
            showViews();
        } else {
            // The subclass decides which controls to bring back for the current state.
            onPlaybackStateChanged(playState, screenMode);
        }
    }

    /** Back: leaves full screen first; true when it did something. */
    public boolean handleBackPress() {
        if (screenMode == SCREEN_FULL) {
            setScreenMode(SCREEN_NORMAL);
            return true;
        }
        return false;
    }

    public void toggleVideoPaper() {
    }

    protected void hidePaperLayer() {
    }

    public void showReplayButton() {
        if (replayView != null) {
            replayView.setVisibility(VISIBLE);
        }
    }

    public void setLoadingVisible(boolean visible) {
    }

    /** The lesson's chapter points, listed in the side menu; a tap jumps there. */
    public <T extends Chapter> void setChapters(List<T> chapters) {
        if (chapterList == null) {
            return;
        }
        chapterList.removeAllViews();
        if (chapters == null) {
            return;
        }
        for (final T chapter : chapters) {
            TextView row = new TextView(getContext());
            row.setTextColor(0xffffffff);
            // Ten density-independent pixels converted to pixels; for example, a density of 3
            // gives 30.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setText(TimeUtils.formatTime(chapter.getStartSeconds()) + "  " + chapter.getChapterTitle());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chapter starts are in seconds, and seekTo takes milliseconds.
                    seekTo(chapter.getStartSeconds() * 1000);
                }
            });
            chapterList.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        // A drag only shows its value while it lasts; the seek is committed here when the finger
        // lifts or the gesture is cancelled.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            finishGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    private void onDrag(MotionEvent down, MotionEvent now) {
        float dx = now.getX() - down.getX();
        // Inverted so that an upward drag is positive and raises the volume or brightness.
        float dy = down.getY() - now.getY();
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The kind of gesture is chosen once, at the first scroll, and kept until finishGesture
        // resets it.
        if (gestureState == GESTURE_NONE) {
            if (Math.abs(dx) > Math.abs(dy)) {
                // Without a player or a known duration no seek starts, and the state stays none so
                // the next scroll is classified again.
                if (player == null || duration <= 0) {
                    return;
                }
                gestureState = GESTURE_SEEK;
                gestureStartPosition = getCurrentPosition();
            } else if (down.getX() > getWidth() / 2f) {
                gestureState = GESTURE_VOLUME;
                gestureStartVolume = audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                gestureState = GESTURE_BRIGHTNESS;
                gestureStartBrightness = currentBrightness();
            }
        }
        // At least 1 so the ratios below never divide by zero before layout.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        if (gestureState == GESTURE_SEEK) {
            // A drag across the full width moves 120000 ms. For example, width 1000 and dx 250
            // give +30000 ms, clamped to the lesson.
            gestureTargetPosition = (int) Math.max(0, Math.min(duration, gestureStartPosition + dx / width * 120000));
            showSeekPopup(playState, gestureStartPosition, gestureTargetPosition);
        } else if (gestureState == GESTURE_VOLUME && audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A drag over the full height spans the whole volume range. For example, max 15,
            // height 600 and dy 200 give round(5) = 5 steps.
            int volume = Math.max(0, Math.min(max, gestureStartVolume + Math.round(dy / height * max)));
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            showVolumePopup(max == 0 ? 0 : volume * 100 / max, volume);
        } else if (gestureState == GESTURE_BRIGHTNESS && getContext() instanceof Activity) {
            // A drag over the full height changes the brightness by 1.0, with a floor of 0.01 so
            // the screen never goes fully dark.
            float brightness = Math.max(0.01f, Math.min(1f, gestureStartBrightness + dy / height));
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            attrs.screenBrightness = brightness;
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            showBrightnessPopup((int) (brightness * 100), (int) (brightness * 255));
        }
    }

    private float currentBrightness() {
        if (getContext() instanceof Activity) {
            float value = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            // A negative window value means the window follows the system brightness, so the drag
            // starts from 0.5 instead.
            if (value >= 0) {
                return value;
            }
        }
        return 0.5f;
    }

    private void finishGesture() {
        if (gestureState == GESTURE_SEEK) {
            seekTo(gestureTargetPosition);
            hideSeekPopup();
        } else if (gestureState == GESTURE_VOLUME) {
            hideVolumePopup();
        } else if (gestureState == GESTURE_BRIGHTNESS) {
            hideBrightnessPopup();
        }
        gestureState = GESTURE_NONE;
    }

    /**
     * These popup hooks do nothing here and return false; subclasses override them to show gesture
     * feedback.
     */
    protected boolean showSeekPopup(int playState, int lastPos, int newPos) {
        return false;
    }

    protected boolean hideSeekPopup() {
        return false;
    }

    protected boolean showVolumePopup(int percent, int newVolume) {
        return false;
    }

    protected boolean hideVolumePopup() {
        return false;
    }

    protected boolean showBrightnessPopup(int percent, int newBrightness) {
        return false;
    }

    protected boolean hideBrightnessPopup() {
        return false;
    }

    // ---- surface ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface is made each time the texture appears and is attached to a player that
        // already exists.
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            // Detached from the player before the surface is released.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    // ---- release ----

    private void releaseMediaPlayer() {
        removeCallbacks(progressUpdater);
        if (player != null) {
            // stop throws IllegalStateException in states where it is not allowed, such as before
            // prepare; release runs in any case.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        // Reset so that seekTo and the progress controls treat the next lesson as having no length
        // until it is prepared.
        duration = 0;
    }

    /** Stops and frees the player (the lesson list is kept). */
    public void releasePlayer() {
        releaseMediaPlayer();
        if (playerHelper != null) {
            playerHelper.release();
        }
        // Assigned directly rather than through setPlayState, so neither the subclass nor the
        // state listener is told.
        playState = STATE_IDLE;
    }
}
