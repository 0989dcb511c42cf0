/*
 * Displays the playback error screen as a player control component: it comes to the top when the
 * play state becomes error and hides again when the state returns to idle. Its back and retry
 * buttons forward to a ControllerEventListener, with retry hiding the screen first. Touch dispatch
 * keeps a gesture away from the parent until the finger moves beyond the touch slop, after which
 * the parent may take it over.
 */
package com.obdera.ruidalawmaster.player.video_player_controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.ControllerEventListener;
import com.obdera.ruidalawmaster.player.video_player_controller.listener.NavigationListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class RDVideoPlayErrorView extends LinearLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private ControllerEventListener listener;
    private NavigationListener errorListener;
    /**
     * Where the current gesture went down, kept between the down and move events of
     * dispatchTouchEvent.
     */
    private float downX;
    private float downY;

    public void setListener(ControllerEventListener listener) {
        this.listener = listener;
    }

    /**
     * The three constructors inflate the same layout and wire the same two buttons; keep them in
     * step when changing one.
     */
    public RDVideoPlayErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_error_view, this, true);
        findViewById(R.id.rd_player_error_back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        // The screen hides itself even when no listener is set, so retry always clears it; the
        // listener is then asked to retry.
        findViewById(R.id.rd_player_error_status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        // Clickable so that taps on empty areas are consumed here rather than reaching the views
        // underneath.
        setClickable(true);
    }

    public RDVideoPlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_error_view, this, true);
        findViewById(R.id.rd_player_error_back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        findViewById(R.id.rd_player_error_status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        setClickable(true);
    }

    public RDVideoPlayErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.rdplayer_layout_error_view, this, true);
        findViewById(R.id.rd_player_error_back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        findViewById(R.id.rd_player_error_status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        setClickable(true);
    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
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
        // Brought to the front before showing so it covers the other components; states other than
        // error and idle leave the visibility as it is, e.g. preparing keeps whatever the retry
        // button set.
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Stops the parent from intercepting at the start of a gesture, so that taps reach
                // this view's buttons.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(ev.getX() - downX);
                float dY = Math.abs(ev.getY() - downY);
                // Once the finger travels past the slop on either axis, e.g. 10 px horizontally
                // with an 8 px slop, the parent may intercept again and take over a scroll or
                // swipe.
                if (dX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || dY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Always passes the event on, so child and click handling run as usual; this method only
        // toggles parent interception.
        return super.dispatchTouchEvent(ev);
    }
}
