/*
 * Audio-only player view built on BasePlayerView. Its constructor looks up the cover, play,
 * previous, next and speed views by id and wires them to togglePlay, playPrevious, playNext and a
 * popup speed menu. Play states arrive from the player manager through onStatusChanged, and
 * subclasses show or hide the controls and enable the buttons through the two protected helpers.
 * On the first attach ever, tracked in private shared preferences, it calls showGuide once;
 * showGuide and hideGuide do nothing unless overridden.
 */
package com.obdera.dlplayer.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.dlplayer.R;

/**
 * The old audio player's view: the lesson's cover, play / previous / next, the progress and a
 * speed menu, over the shared player (no picture). The first time it is shown it points the user
 * to its controls once (the guide).
 */
public abstract class BaseControlView extends BasePlayerView {

    private static final String PREFS = "dlplayer";
    private static final String KEY_GUIDE_SHOWN = "audio_guide_shown";
    /**
     * Offered in this order in the menu; the current speed is highlighted only when it equals one
     * of these exactly.
     */
    private static final float[] SPEEDS = {0.75f, 1f, 1.25f, 1.5f, 2f};

    protected ImageView playButton;
    protected ImageView coverImage;
    protected ImageView prevButton;
    protected ImageView nextButton;
    protected TextView speedButton;
    /** What popups are shown under (the speed button, else the view). */
    protected View anchorView;
    /** The speed menu while it is open. */
    protected PopupWindow controlPopup;
    /**
     * Updated at once by setControlsVisible, even though the view's visibility changes only after
     * the delay.
     */
    protected boolean showControls = true;

    private View controlsLayout;

    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the BasePlayerView constructor, so these lookups find views only if that
        // constructor has already added the layout; a missing id leaves its field null and its
        // listener unset.
        playButton = findViewById(R.id.dlplayer_audio_play);
        coverImage = findViewById(R.id.dlplayer_audio_cover);
        prevButton = findViewById(R.id.dlplayer_audio_prev);
        nextButton = findViewById(R.id.dlplayer_audio_next);
        speedButton = findViewById(R.id.dlplayer_audio_speed);
        controlsLayout = findViewById(R.id.dlplayer_audio_controls);
        // Popups hang under the speed button, or under the whole view when the layout has none.
        anchorView = speedButton != null ? speedButton : this;
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay();
                }
            });
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playPrevious();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playNext();
                }
            });
        }
        if (speedButton != null) {
            // Shows the speed the player already has, for example "1x" for 1.0.
            speedButton.setText(speedText(getSpeed()));
            speedButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSpeedMenu();
                }
            });
        }
    }

    @Override
    protected boolean hasVideo() {
        return false;
    }

    /** Told of a play state by the player manager. */
    public void onStatusChanged(int status) {
        // Keeps the current screenMode, so only the play state changes.
        setPlayState(status, screenMode);
    }

    /** Shows or hides the controls after {@code delayMs}. */
    protected void setControlsVisible(int delayMs, final boolean visible) {
        showControls = visible;
        if (controlsLayout == null) {
            return;
        }
        // Posted even for 0 ms, so the change lands on a later pass of the UI thread; a negative
        // delay counts as 0, and when several calls are pending the last to run wins.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                controlsLayout.setVisibility(visible ? VISIBLE : GONE);
            }
        }, Math.max(0, delayMs));
    }

    /** Enables or disables the buttons (while there is nothing to play). */
    protected void applyEnabled(boolean enabled) {
        View[] buttons = {playButton, prevButton, nextButton, speedButton};
        for (View button : buttons) {
            if (button != null) {
                button.setEnabled(enabled);
                // Disabled buttons are also dimmed to half opacity.
                button.setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    private void showSpeedMenu() {
        // A second tap on the speed button closes an open menu instead of opening another.
        if (controlPopup != null && controlPopup.isShowing()) {
            controlPopup.dismiss();
            return;
        }
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xee333333);
        // 10 dp in pixels: at density 3 this is 30 px, so items get 60 px left and right and 30 px
        // top and bottom.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (final float speed : SPEEDS) {
            TextView item = new TextView(getContext());
            item.setText(speedText(speed));
            // The current speed is drawn in the highlight colour, the others in white.
            item.setTextColor(speed == getSpeed() ? 0xff2c7dfa : 0xffffffff);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a speed sets it on the player, updates the button text and closes
                    // the menu.
                    setSpeed(speed);
                    if (speedButton != null) {
                        speedButton.setText(speedText(speed));
                    }
                    if (controlPopup != null) {
                        controlPopup.dismiss();
                    }
                }
            });
            menu.addView(item);
        }
        // Built anew on each open, so the highlight follows the current speed; focusable, so it
        // takes key input such as Back while open.
        controlPopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        controlPopup.showAsDropDown(anchorView);
    }

    private static String speedText(float speed) {
        // Whole speeds drop the decimal: 1f gives "1x" and 2f gives "2x", while 1.25f gives
        // "1.25x" and 0.75f gives "0.75x".
        return (speed == (int) speed ? String.valueOf((int) speed) : String.valueOf(speed)) + "x";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The flag is read on every attach, and the guide is posted so it runs after attaching has
        // finished.
        if (!prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            post(new Runnable() {
                @Override
                public void run() {
                    // If the view was detached before the post ran, nothing is shown and the flag
                    // stays unset, so the guide is tried again on the next attach; apply saves the
                    // flag in the background.
                    if (getWindowToken() != null) {
                        showGuide();
                        prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The guide is hidden before the base class detaches.
        hideGuide();
        super.onDetachedFromWindow();
    }

    /** Points the user to the controls (shown once). */
    protected void showGuide() {
    }

    protected void hideGuide() {
    }
}
